package com.cydenex.ocen.util.evaluator.function;

import java.util.Stack;

import org.nfunk.jep.ParseException;
import org.nfunk.jep.SymbolTable;
import org.nfunk.jep.function.PostfixMathCommand;

/**
 * Valor de la caracter&iacute;stica de un tipo de contexto vigente en la fecha de referencia: ct(tipo resto, secuencial inventario, ...).
 * <P>
 * El valor lo deja quien prepara la f&oacute;rmula en la tabla de s&iacute;mbolos con el nombre
 * "ct(argumentos)"; sin valor la evaluaci&oacute;n falla con ParseException.
 */
public class CTNodeDate extends PostfixMathCommand {

	private static final String _NAME = "ct";

	public CTNodeDate(SymbolTable symbolTable) {
		numberOfParameters = -1;
		_symbolTable = symbolTable;
	}

	public void run(Stack stack) throws ParseException {
		checkStack(stack);
		Object[] args = FunctionHelper.popArguments(stack, numberOfParameters == -1 ? curNumberOfParameters : numberOfParameters);
		stack.push(FunctionHelper.lookUp(_symbolTable, _NAME, args));
	}

	private final SymbolTable _symbolTable;
}
