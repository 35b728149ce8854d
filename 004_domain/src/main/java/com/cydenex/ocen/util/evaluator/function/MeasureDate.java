package com.cydenex.ocen.util.evaluator.function;

import java.util.Stack;

import org.nfunk.jep.ParseException;
import org.nfunk.jep.SymbolTable;
import org.nfunk.jep.function.PostfixMathCommand;

/**
 * Valor de una medida en la fecha que da una f&oacute;rmula de fecha: pf(medida, f&oacute;rmula de fecha).
 * <P>
 * El valor lo deja quien prepara la f&oacute;rmula en la tabla de s&iacute;mbolos con el nombre
 * "pf(argumentos)"; sin valor la evaluaci&oacute;n falla con ParseException.
 */
public class MeasureDate extends PostfixMathCommand {

	private static final String _NAME = "pf";

	public MeasureDate(SymbolTable symbolTable) {
		numberOfParameters = 2;
		_symbolTable = symbolTable;
	}

	public void run(Stack stack) throws ParseException {
		checkStack(stack);
		Object[] args = FunctionHelper.popArguments(stack, numberOfParameters == -1 ? curNumberOfParameters : numberOfParameters);
		stack.push(FunctionHelper.lookUp(_symbolTable, _NAME, args));
	}

	private final SymbolTable _symbolTable;
}
