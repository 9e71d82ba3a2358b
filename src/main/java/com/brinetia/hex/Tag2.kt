package com.brinetia.hex

public interface Tag2{
}
