package com.brinetia.hex

class TagImpl : Tag2
