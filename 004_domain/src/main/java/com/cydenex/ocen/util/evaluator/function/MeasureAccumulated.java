package com.cydenex.ocen.util.evaluator.function;

import java.util.Stack;

import org.nfunk.jep.ParseException;
import org.nfunk.jep.SymbolTable;
import org.nfunk.jep.function.PostfixMathCommand;

/**
 * Suma de las lecturas de una medida entre las fechas que dan dos f&oacute;rmulas de fecha: acum(medida, f&oacute;rmula fecha inicial, f&oacute;rmula fecha final).
 * <P>
 * El valor lo deja quien prepara la f&oacute;rmula en la tabla de s&iacute;mbolos con el nombre
 * "acum(argumentos)"; sin valor la evaluaci&oacute;n falla con ParseException.
 */
public class MeasureAccumulated extends PostfixMathCommand {

	private static final String _NAME = "acum";

	public MeasureAccumulated(SymbolTable symbolTable) {
		numberOfParameters = 3;
		_symbolTable = symbolTable;
	}

	public void run(Stack stack) throws ParseException {
		checkStack(stack);
		Object[] args = FunctionHelper.popArguments(stack, numberOfParameters == -1 ? curNumberOfParameters : numberOfParameters);
		stack.push(FunctionHelper.lookUp(_symbolTable, _NAME, args));
	}

	private final SymbolTable _symbolTable;
}
