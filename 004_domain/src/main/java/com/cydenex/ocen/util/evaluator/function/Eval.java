package com.cydenex.ocen.util.evaluator.function;

import java.util.Stack;

import org.nfunk.jep.ParseException;
import org.nfunk.jep.SymbolTable;
import org.nfunk.jep.function.PostfixMathCommand;

/**
 * Funci&oacute;n condicional eval(condici&oacute;n, valor si cierto, valor si falso): una condici&oacute;n
 * distinta de 0 devuelve el segundo argumento, igual a 0 el tercero.
 * Ej: eval((abs(0.5) &lt;= 0.4),0,1) vale 1.
 */
public class Eval extends PostfixMathCommand {

	public Eval(SymbolTable symbolTable) {
		numberOfParameters = 3;
		_symbolTable = symbolTable;
	}

	public void run(Stack stack) throws ParseException {
		checkStack(stack);
		Object[] args = FunctionHelper.popArguments(stack, 3);
		double condition = FunctionHelper.toDouble(args[0]);
		stack.push(condition != 0.0 ? args[1] : args[2]);
	}

	private final SymbolTable _symbolTable;
}
