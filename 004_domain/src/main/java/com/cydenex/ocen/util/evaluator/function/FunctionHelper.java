package com.cydenex.ocen.util.evaluator.function;

import java.util.Stack;

import org.nfunk.jep.ParseException;
import org.nfunk.jep.SymbolTable;
import org.nfunk.jep.Variable;

/**
 * Utilidades comunes de las funciones del evaluador.
 * <P>
 * Las funciones de contexto (pf, ct, acum, esprimerdiames, esprimerdiaanio) no leen datos: quien
 * prepara la f&oacute;rmula deja el valor en la tabla de s&iacute;mbolos con el nombre de la llamada tal
 * como se escribe, p.ej. "pf(241,20)", y la funci&oacute;n lo recupera con sus argumentos.
 */
final class FunctionHelper {

	private FunctionHelper() {
	}

	/** Saca de la pila los argumentos de la llamada, en el orden en que se escribieron. */
	static Object[] popArguments(Stack stack, int count) throws ParseException {
		if (stack.size() < count) {
			throw new ParseException("Stack underflow");
		}
		Object[] args = new Object[count];
		for (int i = count - 1; i >= 0; i--) {
			args[i] = stack.pop();
		}
		return args;
	}

	static double toDouble(Object value) throws ParseException {
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		if (value instanceof Boolean) {
			return ((Boolean) value).booleanValue() ? 1.0 : 0.0;
		}
		throw new ParseException("Invalid parameter type: " + value);
	}

	/** Texto de un argumento como se escribe en la f&oacute;rmula: los enteros sin decimales. */
	static String toText(Object value) {
		if (value instanceof Number) {
			double d = ((Number) value).doubleValue();
			if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15) {
				return String.valueOf((long) d);
			}
		}
		return String.valueOf(value);
	}

	/**
	 * Valor que qued&oacute; en la tabla de s&iacute;mbolos para la llamada name(args).
	 * Sin valor se lanza ParseException.
	 */
	static Object lookUp(SymbolTable symbolTable, String name, Object[] args) throws ParseException {
		StringBuffer key = new StringBuffer(name);
		key.append('(');
		for (int i = 0; i < args.length; i++) {
			if (i > 0) {
				key.append(',');
			}
			key.append(toText(args[i]));
		}
		key.append(')');
		Variable variable = symbolTable != null ? symbolTable.getVar(key.toString()) : null;
		if (variable == null || !variable.hasValidValue() || variable.getValue() == null) {
			throw new ParseException("No data found: " + key);
		}
		return variable.getValue();
	}

	/** Un valor nulo del evaluador es infinito (o NaN). */
	static boolean isNull(Object value) {
		if (value == null) {
			return true;
		}
		if (value instanceof Number) {
			double d = ((Number) value).doubleValue();
			return Double.isInfinite(d) || Double.isNaN(d);
		}
		return false;
	}
}
