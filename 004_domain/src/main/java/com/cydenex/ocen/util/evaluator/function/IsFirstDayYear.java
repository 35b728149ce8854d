package com.cydenex.ocen.util.evaluator.function;

import java.util.Stack;

import org.nfunk.jep.ParseException;
import org.nfunk.jep.SymbolTable;
import org.nfunk.jep.function.PostfixMathCommand;

/**
 * 1 si la fecha que da la f&oacute;rmula de fecha es el 1 de enero, 0 si no: esprimerdiaanio(f&oacute;rmula de fecha).
 * <P>
 * El valor lo deja quien prepara la f&oacute;rmula en la tabla de s&iacute;mbolos con el nombre
 * "esprimerdiaanio(argumentos)"; sin valor la evaluaci&oacute;n falla con ParseException.
 */
public class IsFirstDayYear extends PostfixMathCommand {

	private static final String _NAME = "esprimerdiaanio";

	public IsFirstDayYear(SymbolTable symbolTable) {
		numberOfParameters = 1;
		_symbolTable = symbolTable;
	}

	public void run(Stack stack) throws ParseException {
		checkStack(stack);
		Object[] args = FunctionHelper.popArguments(stack, numberOfParameters == -1 ? curNumberOfParameters : numberOfParameters);
		stack.push(FunctionHelper.lookUp(_symbolTable, _NAME, args));
	}

	private final SymbolTable _symbolTable;
}
