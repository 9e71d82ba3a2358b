/*
 * Final public subclass of BaseOperator that adds no members of its own.
 */
package com.brinetia.hex

public class DefaultOperator : BaseOperator()
