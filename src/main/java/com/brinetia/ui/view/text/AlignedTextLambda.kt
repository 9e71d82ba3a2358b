package com.brinetia.ui.view.text
