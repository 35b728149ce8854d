package com.cydenex.ocen.combustibles.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

public class StringUtils {


	private StringUtils() {}
	
	/**
	 * Permite Reemplazar la primera ocurrencia de la variable 'var' en La cadena 'destino' por el valor 'valor'.
	 * @param destino
	 * @param var
	 * @param valor
	 * @return
	 */
	public static StringBuffer replace(StringBuffer destino, String var, String valor) {
		// The buffer is changed in place and the same instance is returned. When var is absent,
		// nothing changes.
		int indexVar = destino.toString().indexOf(var);
		if(indexVar != -1)
			destino.replace(indexVar, indexVar+var.length(), valor);
		return destino;
	}
	
	
	/**
	 * Permite Reemplazar la primera ocurrencia de la variable 'var' en La cadena 'destino' por el valor 'valor'.
	 * @param destino
	 * @param var
	 * @param valor
	 * @return
	 */
	public static String replace(String destino, String var, String valor) {
		StringBuffer bufferDestino = new StringBuffer(destino); 
		int indexVar = bufferDestino.toString().indexOf(var);
		if(indexVar != -1)
			bufferDestino.replace(indexVar, indexVar+var.length(), valor);
		return bufferDestino.toString();
	}
	
	
	/**
	 * Permite Reemplazar todas las ocurrencias de la variable 'var' en La cadena 'destino' por el valor 'valor'.
	 * @param destino
	 * @param var
	 * @param valor
	 * @return
	 */
	public static String replaceAll(String destino, String var, String valor) {
		StringBuffer bufferDestino = new StringBuffer(destino);  
		int indexVar = -1;
		// indexOf treats the starting -1 as 0. The search resumes after the inserted value, so
		// text coming from valor is never matched again: ("aa", "a", "ab") gives "abab".
		while((indexVar = bufferDestino.toString().indexOf(var, indexVar)) != -1) {
			bufferDestino.replace(indexVar, indexVar + var.length(), valor);
			indexVar += valor.length();
		}
		return bufferDestino.toString();
	}
	
	
	/**
	 * Permite Reemplazar las sucesivas ocurrencias de la variable 'var' en La cadena 'destino' por los valores de 'valores', en orden.
	 * @param destino
	 * @param var
	 * @param valores
	 * @return
	 */
	public static StringBuffer replace(StringBuffer destino, String var, List valores) {
		int indexVar = -1;
		// Each search starts again at the beginning, so occurrences are filled left to right: "? y
		// ?" with [1, 2] gives "1 y 2". Occurrences beyond the list stay as they are, and extra
		// values are ignored. A null element throws on toString.
		for (int i=0; ((indexVar = destino.toString().indexOf(var)) != -1) && (i < valores.size()) ; i++)
			destino.replace(indexVar, indexVar+var.length(), valores.get(i).toString());			
		return destino;
	}
	
	
	/**
	 * Permite Reemplazar las sucesivas ocurrencias de la variable 'var' en La cadena 'destino' por los valores de 'valores', en orden.
	 * @param destino
	 * @param var
	 * @param valores
	 * @return
	 */
	public static String replace(String destino, String var, List valores) {
		StringBuffer bufferDestino = new StringBuffer(destino); 
		int indexVar = -1;
		for (int i=0; ((indexVar = bufferDestino.toString().indexOf(var)) != -1) && (i < valores.size()) ; i++)
			bufferDestino.replace(indexVar, indexVar+var.length(), valores.get(i).toString());
		return bufferDestino.toString();
	}
	

	
	public static String notNull(String cadena){
		return cadena == null ? "" : cadena;
	}
	
    /**
     * Para objetos que pudieran ser nulos.
     * @param object
     * @return object.toString(), o "" si object = null
     */
    public static String toStringNotNull(Object object) {
        return object == null ? "" : object.toString();
    }	
	

   /**
     * Divide la cadena en tokens usando los caracteres de 'separador' como delimitadores
     * @param cad
     * @param separador
     * @return List
     */
    public static List split(String cad, String separador) {
            	// Every character of separador is a delimiter, and runs of them yield no empty
            	// tokens: "a,,b;c" with ",;" gives [a, b, c].
            	StringTokenizer tokenizer = new StringTokenizer(cad, separador);	
            	List params = new ArrayList(); 
		while (tokenizer.hasMoreTokens()) {
			params.add(tokenizer.nextToken());
		}
		return params;
    } 

    public static String join(List elementos, String separador) {
        	// An empty list gives "". Elements go through toString, so a null element throws
        	// NullPointerException.
        	StringBuffer strBuffer = new StringBuffer();
        	for (int i=0; i<elementos.size(); i++) {
        		strBuffer.append(elementos.get(i).toString());
        		if(i != (elementos.size()-1))
        			strBuffer.append(separador);
        	}
        	return strBuffer.toString();
    }
	
    public static String join(Object[] array, String separador) {
        	// Unlike the List overload, a null array gives null and null elements print as "null".
        	// A null separador joins with nothing in between.
        	if (array==null) return null;
        	StringBuffer joinBuffer = new StringBuffer();
        	for (int i=0; i<array.length; i++) {
        		joinBuffer.append(array[i]);
        		if(separador!=null && i != (array.length-1))
        			joinBuffer.append(separador);
        	}
        	return joinBuffer.toString();
    }
	
	 public static String[][] toStringMatrix(Object[][] matrix) {
       	if (matrix==null)
       		return null;
       	
       	// Dates default to dd/MM/yyyy. A new formatter per call means callers never share a
       	// SimpleDateFormat, which is not thread-safe.
       	DateFormat fFechas = new SimpleDateFormat("dd/MM/yyyy");
	 	return toStringMatrix(matrix, fFechas);	 	
	 }
	 
	 public static String[][] toStringMatrix(Object[][] matrix, DateFormat fFechas) {
       	if (matrix==null)
       		return null;

       	// Each result row keeps its source row's length, so ragged matrices work. Null cells
       	// become "" and Date cells are formatted with fFechas.
       	String[][] result = new String[matrix.length][];

       	for (int i=0; i<matrix.length; i++) {
			result[i] = new String[matrix[i].length];
	    		for (int j=0; j<matrix[i].length; j++){
	    			Object item = matrix[i][j];
	    			if (item==null) {
	    				result[i][j]="";
	    			} else {
	    				if (item instanceof Date) {
	    					result[i][j] = fFechas.format((Date)item);
	    				} else {
	    					result[i][j] = item.toString();
	    				}
	    				
	    			}
	    		}
	    	} 
	    	
		return result;
	 }	 
	static public String rellenarIzquierda(String cadena, char caracter, int longitud    )
	{
		// Pads on the left up to longitud: ("7", '0', 3) gives "007". Text already that long, or a
		// longitud of 0 or less, comes back unchanged and is never cut.
		int numeroRellenos = longitud - cadena.length();
		if(longitud > 0 && numeroRellenos > 0) 
		{
			char[] cad = new char[numeroRellenos];
			Arrays.fill(cad, caracter);
			String charUsed = new String(cad);
			return charUsed + cadena;
		}
		else return cadena;
	}
	
	static public String truncar(String cadena, int longitud)
	{
		// The ".." is added after cutting, so the result is longitud + 2 characters long:
		// ("abcdef", 3) gives "abc..". Null comes back as null.
		if(cadena!=null&&cadena.length()>longitud)
			cadena=cadena.substring(0,longitud)+"..";
		return cadena;
	}
	
	static public boolean isNumeric(String cadena)
	{
		try {
			// Only whole numbers within int range pass: "-5" is true, while "1.5" and "3000000000"
			// are false. Null is false too, since parseInt throws NumberFormatException for it.
			Integer.parseInt(cadena);
			return true;
		}catch(NumberFormatException nfe){  return false; }
	}
	
}
