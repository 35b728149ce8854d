package com.cydenex.ocen.util.evaluator.function;

import java.util.Stack;

import org.nfunk.jep.ParseException;
import org.nfunk.jep.SymbolTable;
import org.nfunk.jep.function.PostfixMathCommand;

/**
 * Comprueba si un valor es nulo (el evaluador representa el nulo con infinito).
 * <P>
 * isnull(valor) devuelve 1 si es nulo y 0 si no; isnull(valor, sustituto) devuelve el sustituto si
 * el valor es nulo y el valor si no.
 */
public class IsNull extends PostfixMathCommand {

	public IsNull(SymbolTable symbolTable) {
		numberOfParameters = -1;
		_symbolTable = symbolTable;
	}

	public boolean checkNumberOfParameters(int n) {
		return n == 1 || n == 2;
	}

	public void run(Stack stack) throws ParseException {
		checkStack(stack);
		Object[] args = FunctionHelper.popArguments(stack, numberOfParameters == -1 ? curNumberOfParameters : numberOfParameters);
		boolean isNull = FunctionHelper.isNull(args[0]);
		if (args.length == 1) {
			stack.push(new Double(isNull ? 1.0 : 0.0));
		}
		else {
			stack.push(isNull ? args[1] : args[0]);
		}
	}

	private final SymbolTable _symbolTable;
}
