/*
 * Captures the current call stack and trims it to the frames of interest. getStackTrace reads a
 * configured constant to choose between calling Thread.getStackTrace by reflection and taking a
 * new Exception's trace, then drops the frames up to and including this helper's own.
 * getStackTraceBeforeClass trims that result again past a named class, and getFirstOcenStack picks
 * the first frame whose package is under the base package.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.util.Exception_helper;

import isf.util.log.Log;

import java.lang.reflect.Method;

public class CenBdiStackHelper
{
	private static final String BYTHREAD = "BYTHREAD";
	
	private static final String OCEN_BASE_PACKAGE = "com.cydenex.ocen";

	public static StackTraceElement[] getStackTrace ()
	{
		StackTraceElement[] stack = null;
		Thread currentThread = null;
		Class classThread = null;
		Method methodInstance = null;
		Object methodReturn = null;

		try
		{
			// La forma de obtener la pila depende de la constante configurada.
			if (BYTHREAD.equals(CenBdiShared.getCteValueWithOutException("BDI_StackHelperMethod")))
			{
				currentThread = Thread.currentThread ();
				
				classThread = Class.forName ("java.lang.Thread");
				methodInstance = classThread.getDeclaredMethod ("getStackTrace", null);
				methodReturn = methodInstance.invoke (currentThread, null);
				stack = (StackTraceElement[])(StackTraceElement[])methodReturn;
			}
			else
			{
				stack = (new Exception()).getStackTrace();
			}
			// Dropping this class's frames makes the result start at the caller of getStackTrace.
			stack = CenBdiStackHelper.removeStacksAfterClass (CenBdiStackHelper.class.getName(), stack);
		}
		catch (Exception e)
		{
			stack = new StackTraceElement[0];
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}

		return stack;
	}
	
	public static StackTraceElement[] getStackTraceBeforeClass (String szClassName)
	{
		StackTraceElement[] stack = null;

		try
		{
			stack = CenBdiStackHelper.removeStacksAfterClass (szClassName, CenBdiStackHelper.getStackTrace());
		}
		catch (Exception e)
		{
			// Any failure while capturing or trimming gives an empty array instead of an
			// exception.
			stack = new StackTraceElement[0];
		}

		return stack;
	}
	
	// Devuelve la pila a partir del primer elemento posterior a la clase indicada.
	public static StackTraceElement[] removeStacksAfterClass (String szClassName, StackTraceElement[] stack)
	{
		boolean bThisClassFound = false;
		boolean bNextClassFound = false;
		String szClassAtStack = null;
		int pos = 0;
		int length = 0;
		StackTraceElement[] stackCopy = null;
		
		
		// The loop stops at the first frame after the matching run. For example, [A, H, H, B, C]
		// trimmed on H gives pos 3 and length 2, so [B, C]. If the class never appears or nothing
		// follows it, length stays 0 and an empty array is returned.
		for (int i = 0 ; (i < stack.length) && (!bThisClassFound || !bNextClassFound); i++)
		{
			szClassAtStack = stack[i].getClassName();
			
			if (szClassName.equals(szClassAtStack))
			{
				bThisClassFound = true;
			}
			else if (bThisClassFound)
			{
				pos = i;
				length = stack.length - pos;
				bNextClassFound = true;
			}
		}
		
		stackCopy = new StackTraceElement[length];
		System.arraycopy(stack, pos, stackCopy, 0, length);
		
		return stackCopy;
	}
	
	public static StackTraceElement getFirstOcenStack(StackTraceElement[] stack)
	{
		boolean bPackageFound = false;
		String szPackageAtStack = null;
		int pos = 0;
		
		
		for (int i = 0 ; (i < stack.length) && !bPackageFound; i++)
		{
			szPackageAtStack = stack[i].getClassName();
			// Cutting at the last dot keeps only the package part of the qualified class name.
			szPackageAtStack = szPackageAtStack.substring(0, szPackageAtStack.lastIndexOf('.'));
			
			if (szPackageAtStack.startsWith(OCEN_BASE_PACKAGE))
			{
				bPackageFound = true;
				pos = i;
			}
		}
		
		// If no frame is in the base package, pos stays 0 and the first frame is returned.
		return stack[pos];
	}

}
