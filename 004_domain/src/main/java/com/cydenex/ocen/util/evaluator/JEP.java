package com.cydenex.ocen.util.evaluator;

import java.util.Vector;

import com.cydenex.ocen.util.evaluator.function.Eval;
import com.cydenex.ocen.util.evaluator.function.IsNull;

/**
 * Evaluador de f&oacute;rmulas de la aplicaci&oacute;n sobre org.nfunk.jep.JEP.
 * <P>
 * A&ntilde;ade los grupos de funciones de cada m&oacute;dulo y la lista de c&oacute;digos de valor
 * v&aacute;lidos de las medidas de la f&oacute;rmula. Un valor nulo se representa con infinito positivo,
 * que se propaga por la expresi&oacute;n.
 */
public class JEP extends org.nfunk.jep.JEP {

	/** Nombre de la funci&oacute;n condicional: eval(condici&oacute;n, valor si cierto, valor si falso). */
	public static final String FUNCTION_EVAL = "eval";
	/** Nombre de la funci&oacute;n que comprueba si un valor es nulo. */
	public static final String FUNCTION_ISNULL = "isnull";

	public JEP() {
		super();
	}

	/** Funciones de las f&oacute;rmulas de medidas (MAM). */
	public void addMAMFunctions() {
		addFunction(FUNCTION_EVAL, new Eval(getSymbolTable()));
		addFunction(FUNCTION_ISNULL, new IsNull(getSymbolTable()));
	}

	/** Funciones de las f&oacute;rmulas de laboratorio (LAB). */
	public void addLABFunctions() {
		addFunction(FUNCTION_EVAL, new Eval(getSymbolTable()));
		addFunction(FUNCTION_ISNULL, new IsNull(getSymbolTable()));
	}

	/**
	 * Funciones de las f&oacute;rmulas de operaci&oacute;n (OPE) que no necesitan datos de la petici&oacute;n;
	 * las que los necesitan las a&ntilde;ade quien las usa.
	 */
	public void addOPEFunctions() {
		addFunction(FUNCTION_EVAL, new Eval(getSymbolTable()));
		addFunction(FUNCTION_ISNULL, new IsNull(getSymbolTable()));
	}

	/** A&ntilde;ade (o cambia el valor de) una variable con cualquier objeto como valor. */
	public void addVariableAsObject(String name, Object value) {
		addVariable(name, value);
	}

	/** Lista de c&oacute;digos de valor v&aacute;lidos de las medidas de la f&oacute;rmula. */
	public void setValidsCVVector(Vector validsCVVector) {
		_validsCVVector = validsCVVector;
	}

	public Vector getValidsCVVector() {
		return _validsCVVector;
	}

	private Vector _validsCVVector = null;
}
