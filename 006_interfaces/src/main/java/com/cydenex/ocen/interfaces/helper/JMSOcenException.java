package com.cydenex.ocen.interfaces.helper;

/**
 * Excepción de los listeners JMS del OCEN.
 */
public class JMSOcenException extends java.lang.Exception
{

/**
 * A fixed serialVersionUID keeps serialized instances readable after the class is recompiled, as
 * long as the value is not changed.
 */
private static final long serialVersionUID = -6365515146541236031L;

/**
 * Constructs a new instance without message.
 */
public JMSOcenException()
{
	super();
}

/**
 * Constructs a new instance with only a message.
 * @param message
 */
public JMSOcenException(String message)
{
	super(message);
}

/**
 * Constructs a new instance with only a cause.
 * @param throwable
 */
public JMSOcenException(Throwable throwable)
{
	super(throwable);
}

/**
 * @param message
 * @param throwable
 */
public JMSOcenException(String message, Throwable throwable)
{
	super(message, throwable);
}
}
