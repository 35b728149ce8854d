package com.cydenex.ocen.combustibles.util;

import isf.util.log.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Objeto para interpretar un fichero de texto con patrones definidos
 * @see Hashtable
 */
//-------------------------------------------------------------------------------------------------
//	MISIÓN
//-------------------------------------------------------------------------------------------------
// Transforma un archivo de texto con patrones estableciendo valores y mostrando el resultado en
// un flujo de salida de datos
//-------------------------------------------------------------------------------------------------
//	DESCRIPCIÓN
//-------------------------------------------------------------------------------------------------
/*
Entre los simbolos "$$" colocaremos un identificador que hace referencia a una clave de la Hashtable
que contiene los valores. El valor puede ser una cadena o un array de cadenas indexado por la repeticion.

Por ejemplo: $$regNest$$

El patron con la palabra reservada "DATASET" seguida del identificador repite el texto que contiene
tantas veces como indique el valor numerico del identificador. Se cierra con $$/DATASET$$.

Por ejemplo: $$DATASET localizaciones$$ ...... $$/DATASET$$

El patron con la palabra reservada "HIDDEN" seguida de una condicion muestra el texto que contiene
solo si la condicion se cumple. Se cierra con $$/HIDDEN$$. Admite los operadores <, >, ==, !=, <= y >=,
o un unico operando que se evalua como cierto si no esta vacio ni es "false".

Por ejemplo: $$HIDDEN campo=='valor'$$ ...... $$/HIDDEN$$

Palabras reservadas: INDICE, @INDICE, @LANGUAGE, @PANISH, @ENGLISH, @ANNO_ACTUAL, @MES_ACTUAL,
@DIA_ACTUAL, @HORA_ACTUAL, @MIN_ACTUAL y @SEG_ACTUAL.
Un identificador puede indexarse con corchetes: campo[INDICE]
*/

public class Od_Text_Analisis{
//-------------------------------------------------------------------------------------------------
//	VARIABLES DE INSTANCIA
//-------------------------------------------------------------------------------------------------
//
//	Identificadores de los diferentes patrones posibles
	/** Inicio de identificacion de Patron */
	public final String INICIO_PATRON="$$";
	/** Final identificador de Patron */
	public final String FINAL_PATRON="$$";
	/** Expresiones reservadas como palabras especiales */
	/** Inicio de identificacion de Patron de tipo DATASET */
	public final String PATRON_DATASET_BEGIN="DATASET";
	/** Final de DATASET */
	public final String PATRON_DATASET_END="/DATASET";
	/** Inicio de identificacion de Patron de tipo HIDDEN */
	public final String PATRON_HIDDEN_BEGIN="HIDDEN";
	/** Final de HIDDEN */
	public final String PATRON_HIDDEN_END="/HIDDEN";
	/** Palabra reservada para acceso directo al INDICE */
	public final String PATRON_INDICE_OLD="INDICE";
	/** Palabra reservada para acceso directo al INDICE */
	public final String PATRON_INDICE="@INDICE";
	/** Palabra reservada para acceso directo al anno actual */
	public final String PATRON_ANNO_ACTUAL="@ANNO_ACTUAL";
	/** Palabra reservada para acceso directo al mes actual */
	public final String PATRON_MES_ACTUAL="@MES_ACTUAL";
	/** Palabra reservada para acceso directo al dia actual */
	public final String PATRON_DIA_ACTUAL="@DIA_ACTUAL";
	/** Palabra reservada para acceso directo a la hora actual */
	public final String PATRON_HORA_ACTUAL="@HORA_ACTUAL";
	/** Palabra reservada para acceso directo al minuto actual */
	public final String PATRON_MINUTO_ACTUAL="@MIN_ACTUAL";
	/** Palabra reservada para acceso directo al segundo actual */
	public final String PATRON_SEGUNDO_ACTUAL="@SEG_ACTUAL";
	/** Palabra reservada para acceso directo al idioma */
	public final String PATRON_LANGUAGE="@LANGUAGE";
	/** Palabra reservada para idioma Castellana */
	public final String PATRON_SPANISH_LANGUAGE="@PANISH";
	/** Palabra reservada para idioma Inglesa */
	public final String PATRON_ENGLISH_LANGUAGE="@ENGLISH";
	/** HIDDEN de menor que */
	public final String PATRON_HIDDEN_MINUS="<";
	/** HIDDEN de mayor que */
	public final String PATRON_HIDDEN_MAYOR=">";
	/** HIDDEN de igual que */
	public final String PATRON_HIDDEN_EQUAL="==";
	/** HIDDEN de distinto que */
	public final String PATRON_HIDDEN_DISTINT="!=";
	/** HIDDEN de menor o igual que */
	public final String PATRON_HIDDEN_MINUS_EQUAL="<=";
	/** HIDDEN de mayor o igual que */
	public final String PATRON_HIDDEN_MAYOR_EQUAL=">=";
	/** Tipo de patron desconocido */
	public final int PATRON_DESCONOCIDO=-1;
	/** Patron normal */
	public final int VALOR_PATRON=0;
	/** Inicio de dataset */
	public final int DATASET_BEGIN_PATRON=1;
	/** Final de dataset */
	public final int DATASET_END_PATRON=2;
	/** Inicio de HIDDEN */
	public final int HIDDEN_BEGIN_PATRON=3;
	/** Final de HIDDEN */
	public final int HIDDEN_END_PATRON=4;
	/** Hidden patron desconocido */
	public final int HIDDEN_PATRON_DESCONOCIDO=-1;
	/** HIDDEN de menor que */
	public final int HIDDEN_MINUS_PATRON=0;
	/** HIDDEN de mayor que */
	public final int HIDDEN_MAYOR_PATRON=1;
	/** HIDDEN de igual que */
	public final int HIDDEN_EQUAL_PATRON=2;
	/** HIDDEN de distinto que */
	public final int HIDDEN_DISTINT_PATRON=3;
	/** HIDDEN de menor o igual que */
	public final int HIDDEN_MINUS_EQUAL_PATRON=4;
	/** HIDDEN de mayor o igual que */
	public final int HIDDEN_MAYOR_EQUAL_PATRON=5;
	/** HIDDEN normal El proceso es sobre si hay algo o no */
	public final int HIDDEN_NORMAL_PATRON=6;
	//
	/** Opcion de idioma Castellano */
	public final int SPANISH=0;
	/** Opcion de idioma Inglés */
	public final int ENGLISH=1;
	/** Cadena para indicar un error al imprimir el Patron */
	private final String STR_MENSAJERROR=" <··· Error: ";
	/** Path que apunta a la raiz de los archivos Html */
	private String pathHtml="/com/cydenex/ocen/combustibles/util/plantillas/";
	/** HashTable que contiene el conjunto de identificadores mas un valor que puede ser simple o por repeticion */
	private Hashtable Has_valores;
	/** Idioma escogido */
	private int int_language;
	/** Indica si el resultado es el anno mes dia real o el generales */
	private boolean boo_fechaReal;
	/** Anno de la fecha generada */
	private String Str_fechaAnno;
	/** Mes de la fecha generada */
	private String Str_fechaMes;
	/** Dia de la fecha generada */
	private String Str_fechaDia;
	/** Hora de la fecha generada */
	private String Str_fechaHora;
	/** Minuto de la fecha generada */
	private String Str_fechaMinuto;
	/** Segundo de la fecha generada */
	private String Str_fechaSegundo;
	/** Indica si los nuevos objetos usan la fecha general en lugar de la real */
	private static boolean boo_fechaGeneral = false;
	/** Anno de la fecha general */
	private static String Str_fechaAnnoGeneral = "2001";
	/** Mes de la fecha general */
	private static String Str_fechaMesGeneral = "10";
	/** Dia de la fecha general */
	private static String Str_fechaDiaGeneral = "11";
	/** Hora de la fecha general */
	private static String Str_fechaHoraGeneral = "14";
	/** Minuto de la fecha general */
	private static String Str_fechaMinutoGeneral = "23";
	/** Segundo de la fecha general */
	private static String Str_fechaSegundoGeneral = "35";

//-------------------------------------------------------------------------------------------------
//	CONSTRUCTORES
//-------------------------------------------------------------------------------------------------
/**
* Constructor0
*/
public Od_Text_Analisis(){
	// Obtenemos la fecha real
	Calendar fechaActual = Calendar.getInstance();
	// The clock is read once here. These values are used only when the object is in fixed-date
	// mode.
	int_language = SPANISH;
	boo_fechaReal = true;
	Str_fechaAnno = Integer.toString(fechaActual.get(Calendar.YEAR));
	Str_fechaMes = Integer.toString(fechaActual.get(Calendar.MONTH));
	Str_fechaDia = Integer.toString(fechaActual.get(Calendar.DATE));
	Str_fechaHora = Integer.toString(fechaActual.get(Calendar.HOUR_OF_DAY));
	Str_fechaMinuto = Integer.toString(fechaActual.get(Calendar.MINUTE));
	Str_fechaSegundo = Integer.toString(fechaActual.get(Calendar.SECOND));
	// The static general date is read only here. Changing it affects objects created afterwards,
	// not existing ones.
	if (boo_fechaGeneral == true) {
        boo_fechaReal = false;
        Str_fechaAnno = Str_fechaAnnoGeneral;
        Str_fechaMes = Str_fechaMesGeneral;
        Str_fechaDia = Str_fechaDiaGeneral;
        Str_fechaHora = Str_fechaHoraGeneral;
        Str_fechaMinuto = Str_fechaMinutoGeneral;
        Str_fechaSegundo = Str_fechaSegundoGeneral;
    }
}

//-------------------------------------------------------------------------------------------------
//	ZONA DE COMÚN A LOS PATRONES Y SU TRATAMIENTO
//-------------------------------------------------------------------------------------------------
/**
* Devuelve el texto anterior al patron definido. Si no hay patron devuelve la linea entera
* @param Str_linea String. Cadena origen
* @return Un String con el texto anterior al patron. Si la linea es nula devolvera vacio
*/
public String readBeforePatron(String Str_linea) {
	String Str_return = "";
	if (Str_linea!=null){
		// Comprobamos si es un Patron correcto
		String Str_patron = getPatron(Str_linea);
		if (Str_patron!=null){
			// Aislamos el texto anterior al patron.
			int int_posicionIni = Str_linea.indexOf(INICIO_PATRON);
			if (int_posicionIni!=-1)
				Str_return = Str_linea.substring(0,int_posicionIni);
		}
		else{
			// Si no es patron devolvemos la linea entera
			Str_return=Str_linea;
		}
	}
	return Str_return;
}

/**
* Devuelve el patron definido. Si no se encuentra apertura y cierre devuelve null
* @param Str_linea String. Linea de texto a analizar
* @return Un String con el PATRON definido incluidos los dos caracteres de apertura y cierre
*/
public String getPatron(String Str_linea) {
	String Str_return = null;
	if (Str_linea!=null){
		// Aislamos el patron.
		int int_posicionIni = Str_linea.indexOf(INICIO_PATRON);
		// The closing "$$" is searched for after the opening one. Example: "a$$x$$b" gives ini 1,
		// search from 3, fin 4, pattern "$$x$$". Only the first pattern on a line is returned. The
		// result always has at least 4 characters, which getTipoPatron and getIdentificador rely
		// on.
		int int_posicionFin = Str_linea.indexOf(FINAL_PATRON,int_posicionIni+INICIO_PATRON.length());
		if (int_posicionIni!=-1 && int_posicionFin!=-1) {
			Str_return = Str_linea.substring(int_posicionIni,int_posicionFin+FINAL_PATRON.length());
		}
	}
	return Str_return;
}

/**
* Cambia el patron de una linea por otro texto
* @param Str_linea String. Linea de texto a analizar
* @param Str_change String. Texto que sustituye al patron
* @return Un String con el texto posterior, el nuevo texto y el texto anterior concatenados si es valido, si no, devolvera la original y si hay un error devuelve null
*/
public String changePatron(String Str_linea, String Str_change) {
	// A null line or replacement gives null. A line with no pattern comes back unchanged.
	String Str_return = null;
	if (Str_linea!=null&&Str_change!=null){
		Str_return=Str_linea;
		// Comprobamos si es un Patron correcto
		String Str_patron = getPatron(Str_linea);
		if (Str_patron!=null && getTipoPatron(Str_patron)!=PATRON_DESCONOCIDO){
			Str_return = readAfterPatron(Str_linea) + Str_change + readBeforePatron(Str_linea);
		}
	}
	return Str_return;
}

/**
* Elimina el identificador de Patron una linea
* @param Str_linea String. Linea de texto a analizar
* @return Un String con el texto posterior y el anterior concatenados si es valido, si no, devolvera la original y si hay un error devuelve null
*/
public String removePatron(String Str_linea) {
	String Str_return = null;
	if (Str_linea!=null ){
		Str_return=Str_linea;
		// Comprobamos si es un Patron correcto
		String Str_patron = getPatron(Str_linea);
		if (Str_patron!=null && getTipoPatron(Str_patron)!=PATRON_DESCONOCIDO){
			Str_return = readAfterPatron(Str_linea) + readBeforePatron(Str_linea);
		}
	}
	return Str_return;
}

/**
* Devuelve el texto posterior al patron definido. Si no hay patron devuelve la linea entera
* @param Str_linea String. Cadena origen
* @return Un String con el texto posterior al patron. Si la linea es nula devolvera vacio
*/
public String readAfterPatron(String Str_linea) {
	String Str_return = "";
	if (Str_linea!=null){
		// Comprobamos si es un Patron correcto
		String Str_patron = getPatron(Str_linea);
		if (Str_patron!=null){
			// Aislamos el texto posterior al patron.
			int int_posicionIni = Str_linea.indexOf(INICIO_PATRON);
			int int_posicionFin = Str_linea.indexOf(FINAL_PATRON,int_posicionIni+INICIO_PATRON.length());
			if (int_posicionFin!=-1)
				Str_return = Str_linea.substring(int_posicionFin+FINAL_PATRON.length());
		}
		else{
			// Si no es patron devolvemos la linea entera
			Str_return=Str_linea;
		}
	}
	return Str_return;
}

/**
* Obtiene el tipo de Patron
* @param Str_patron String. Cadena patron con referencia al array de valores (con los dos caracteres iniciales y finales)
* @return Una constante. Si es un patron desconocido o el contenido no es valido nos dara este caso PATRON_DESCONOCIDO
*/
public int getTipoPatron(String Str_patron){
	int int_return = PATRON_DESCONOCIDO;	// Valor de error para limpiar las posteriores operaciones
	if (Str_patron!=null){
		// Obtenemos el identificador del patron:
		String Str_inicio = Str_patron.substring(0,INICIO_PATRON.length()).toUpperCase();
		String Str_final = Str_patron.substring(Str_patron.length()-FINAL_PATRON.length()).toUpperCase();
		String Str_campo = Str_patron.substring(INICIO_PATRON.length(),Str_patron.length()-FINAL_PATRON.length());
		if (Str_inicio.equals(INICIO_PATRON) && Str_final.equals(FINAL_PATRON)){
			// Si el patron es valido (simbolos de apertura y cierre)
			if (Str_campo.toUpperCase().equals(PATRON_DATASET_END))
				// Fin dataset
				int_return = DATASET_END_PATRON;
			else if (Str_campo.toUpperCase().equals(PATRON_HIDDEN_END))
				// Fin hidden
				int_return = HIDDEN_END_PATRON;
			else if (Str_campo.toUpperCase().indexOf(PATRON_DATASET_BEGIN)==0){
				// Posiblemente a un DATASET.
				if (Str_campo.length()!=PATRON_DATASET_BEGIN.length()) {
					// Obtenemos la referencia al array de datos y comprobamos:
					Str_campo = Str_campo.substring(PATRON_DATASET_BEGIN.length()+1).trim();
					if (!Str_campo.equals("") && !esPalabraReservada(Str_campo))
						// Inicio dataset
						int_return = DATASET_BEGIN_PATRON;
				}
			}
			else if (Str_campo.toUpperCase().indexOf(PATRON_HIDDEN_BEGIN)==0){
				// Posiblemente a un HIDDEN.
				if (Str_campo.length()!=PATRON_HIDDEN_BEGIN.length()) {
					// Obtenemos el identificador y comprobamos:
					Str_campo = Str_campo.substring(PATRON_HIDDEN_BEGIN.length()+1).trim();
					if (!Str_campo.equals("") && !esPalabraReservada(Str_campo))
						// Inicio hidden
						int_return = HIDDEN_BEGIN_PATRON;
				}
			} else{
				// Posiblemente a una referencia directa al ARRAY
				Str_campo = Str_campo.trim();
				// A plain reference must be a single word after trimming. "$$a b$$" is unknown and
				// is echoed with an error text.
				if ((Str_campo.indexOf(" ")==-1) && (!Str_campo.equals("")) && !esPalabraReservada(Str_campo))
					// Es una referencia
					int_return = VALOR_PATRON;
			}
		}
	}
	return int_return;
}


/**
* Obtiene el identificador de Patron
* @param Str_patron String. Cadena patron con referencia al array de valores
* @return Un String con el identificador solo.
*/
public String getIdentificador(String Str_patron){
	String Str_return = null;
	if (Str_patron!=null){
		int int_tipoElemento = getTipoPatron(Str_patron);
		String Str_campo = Str_patron.substring(INICIO_PATRON.length(),Str_patron.length()-FINAL_PATRON.length());
		if (int_tipoElemento == VALOR_PATRON)
			// Es una referencia simple
			Str_return = Str_campo;
		else if (int_tipoElemento == DATASET_BEGIN_PATRON)
			// Referencia dataset
			Str_return = Str_campo.substring(PATRON_DATASET_BEGIN.length()+1).trim();
		else if (int_tipoElemento ==HIDDEN_BEGIN_PATRON)
			// Referencia hidden
			Str_return = Str_campo.substring(PATRON_HIDDEN_BEGIN.length()+1).trim();
	}
	return Str_return;
}

/**
* Indica si se trata de una palabra reservada
* @param Str_linea String. Cadena a comprobar
* @return Un boolean true si es palabra reservada false si no.
*/
public boolean esPalabraReservada(String Str_linea){
	boolean boo_return = false;
	if (Str_linea!=null){
		if (Str_linea.trim().indexOf(" ")!=-1){
			// La linea contiene espacios
			if (Str_linea.equals(PATRON_DATASET_BEGIN) || Str_linea.equals(PATRON_DATASET_END) ||
			    	Str_linea.equals(PATRON_HIDDEN_BEGIN) || Str_linea.equals(PATRON_HIDDEN_END))
				boo_return = true;
		}
	}
	return boo_return;
}

/**
* Obtiene el tipo de operador o funcio logica. En caso de error devuelve -1
* @param Str_operacion String. Cadena con la operacion
* @return Int. Tipo de operador
*/
public int getTipoOperador(String Str_operacion){
	// Str_operacion must not be null. An empty string gives -1.
	int int_return = HIDDEN_PATRON_DESCONOCIDO;
	int int_posiblePatron = HIDDEN_PATRON_DESCONOCIDO;
	int int_posicion = 0;
	int int_length = 0;
	String Str_anterior = "";
	String Str_posterior = "";
	int_length = Str_operacion.length();
	if (int_length>0) {
	    // The tests run in this fixed order and the first operator found wins, not the leftmost
	    // one. "<=" and ">=" come before "<" and ">", so "a<=b" is not split at "<", which would
	    // leave "=b" as the second operand.
	    if ((int_posicion=Str_operacion.indexOf(PATRON_HIDDEN_MINUS_EQUAL))!=-1) {
	        int_posiblePatron = HIDDEN_MINUS_EQUAL_PATRON;
	        Str_anterior = Str_operacion.substring(0,int_posicion);
	        if (int_length>=(int_posicion + PATRON_HIDDEN_MINUS_EQUAL.length())) {
	            Str_posterior = Str_operacion.substring(int_posicion + PATRON_HIDDEN_MINUS_EQUAL.length());
	        }
		} else if ((int_posicion=Str_operacion.indexOf(PATRON_HIDDEN_MAYOR_EQUAL))!=-1) {
            int_posiblePatron = HIDDEN_MAYOR_EQUAL_PATRON;
            Str_anterior = Str_operacion.substring(0,int_posicion);
            if (int_length>=(int_posicion + PATRON_HIDDEN_MAYOR_EQUAL.length())) {
                Str_posterior = Str_operacion.substring(int_posicion + PATRON_HIDDEN_MAYOR_EQUAL.length());
            }
		} else if ((int_posicion=Str_operacion.indexOf(PATRON_HIDDEN_MINUS))!=-1) {
	        int_posiblePatron = HIDDEN_MINUS_PATRON;
	        Str_anterior = Str_operacion.substring(0,int_posicion);
	        if (int_length>=(int_posicion + PATRON_HIDDEN_MINUS.length())) {
	            Str_posterior = Str_operacion.substring(int_posicion + PATRON_HIDDEN_MINUS.length());
	        }
		} else if ((int_posicion=Str_operacion.indexOf(PATRON_HIDDEN_MAYOR))!=-1) {
            int_posiblePatron = HIDDEN_MAYOR_PATRON;
            Str_anterior = Str_operacion.substring(0,int_posicion);
            if (int_length>=(int_posicion + PATRON_HIDDEN_MAYOR.length())) {
                Str_posterior = Str_operacion.substring(int_posicion + PATRON_HIDDEN_MAYOR.length());
            }
		} else if ((int_posicion=Str_operacion.indexOf(PATRON_HIDDEN_EQUAL))!=-1) {
	        int_posiblePatron = HIDDEN_EQUAL_PATRON;
	        Str_anterior = Str_operacion.substring(0,int_posicion);
	        if (int_length>=(int_posicion + PATRON_HIDDEN_EQUAL.length())) {
	            Str_posterior = Str_operacion.substring(int_posicion + PATRON_HIDDEN_EQUAL.length());
	        }
		} else if ((int_posicion=Str_operacion.indexOf(PATRON_HIDDEN_DISTINT))!=-1) {
            int_posiblePatron = HIDDEN_DISTINT_PATRON;
            Str_anterior = Str_operacion.substring(0,int_posicion);
            if (int_length>=(int_posicion + PATRON_HIDDEN_DISTINT.length())) {
                Str_posterior = Str_operacion.substring(int_posicion + PATRON_HIDDEN_DISTINT.length());
            }
		} else {
	        int_posiblePatron = HIDDEN_NORMAL_PATRON;
	        Str_anterior = Str_operacion;
		}
		// The first operand is always required, and the second is required whenever there is an
		// operator. Examples: "a<" gives -1, and "flag" gives HIDDEN_NORMAL_PATRON.
		if (!Str_anterior.equals("") && ((int_posiblePatron == HIDDEN_NORMAL_PATRON) ||
				(int_posiblePatron != HIDDEN_NORMAL_PATRON && !Str_posterior.equals("")))) {
	        int_return = int_posiblePatron;
		} // Si falta algun operando la operacion no es valida
	} // Operacion vacia
	return int_return;
}

/**
* Devuelve la referencia del primer operador. Si hay un error no se obtiene nada
* @param Str_operacion String. Operacion a analizar
* @return Un String
*/	
public String getPrimerOperando(String Str_operacion) {
	String Str_return = "";
	int int_posicion = 0;
	int int_tipoOperador = getTipoOperador(Str_operacion);
	// These case labels compile because the final int fields are initialised with constants, which
	// makes them constant variables.
	switch (int_tipoOperador) {
	// Obtenemos la posicion del operador
	case HIDDEN_MINUS_PATRON:
	    int_posicion = Str_operacion.indexOf(PATRON_HIDDEN_MINUS);
	    break;
	case HIDDEN_MAYOR_PATRON:
	    int_posicion = Str_operacion.indexOf(PATRON_HIDDEN_MAYOR);
	    break;
	case HIDDEN_EQUAL_PATRON:
	    int_posicion = Str_operacion.indexOf(PATRON_HIDDEN_EQUAL);
	    break;
	case HIDDEN_DISTINT_PATRON:
	    int_posicion = Str_operacion.indexOf(PATRON_HIDDEN_DISTINT);
	    break;
	case HIDDEN_MINUS_EQUAL_PATRON:
	    int_posicion = Str_operacion.indexOf(PATRON_HIDDEN_MINUS_EQUAL);
	    break;
	case HIDDEN_MAYOR_EQUAL_PATRON:
	    int_posicion = Str_operacion.indexOf(PATRON_HIDDEN_MAYOR_EQUAL);
	    break;
	case HIDDEN_NORMAL_PATRON:
	    int_posicion = Str_operacion.length();
	    break;		
	default:
		break;
	}	
	// An invalid operation leaves int_posicion at 0, so the result is "". Example: "a>=3" gives
	// "a".
	Str_return = Str_operacion.substring(0,int_posicion);
	return Str_return;
}

/**
* Devuelve la referencia del segundo operador. Si no hay operador o no es valido se obtiene vacio
* @param Str_operacion String. Operacion a analizar
* @return Un String
*/	
public String getSegundoOperando(String Str_operacion) {
	String Str_return = "";
	int int_posicion = Str_operacion.length();
	int int_tipoOperador = getTipoOperador(Str_operacion);
	switch (int_tipoOperador) {
	// Obtenemos la posicion posterior al operador
	case PATRON_DESCONOCIDO:
	    // PATRON_DESCONOCIDO and HIDDEN_PATRON_DESCONOCIDO are both -1, so this label handles an
	    // invalid operation and returns "". The two cannot both appear as labels in one switch.
	    // Example: "a>=3" gives "3".
	    int_posicion = Str_operacion.length();
	    break;
	case HIDDEN_MINUS_PATRON:
	    int_posicion = Str_operacion.indexOf(PATRON_HIDDEN_MINUS)+PATRON_HIDDEN_MINUS.length();
	    break;
	case HIDDEN_MAYOR_PATRON:
	    int_posicion = Str_operacion.indexOf(PATRON_HIDDEN_MAYOR)+PATRON_HIDDEN_MAYOR.length();
	    break;
	case HIDDEN_EQUAL_PATRON:
	    int_posicion = Str_operacion.indexOf(PATRON_HIDDEN_EQUAL)+PATRON_HIDDEN_EQUAL.length();
	    break;
	case HIDDEN_DISTINT_PATRON:
	    int_posicion = Str_operacion.indexOf(PATRON_HIDDEN_DISTINT)+PATRON_HIDDEN_DISTINT.length();
	    break;
	case HIDDEN_MINUS_EQUAL_PATRON:
	    int_posicion = Str_operacion.indexOf(PATRON_HIDDEN_MINUS_EQUAL)+PATRON_HIDDEN_MINUS_EQUAL.length();
	    break;
	case HIDDEN_MAYOR_EQUAL_PATRON:
	    int_posicion = Str_operacion.indexOf(PATRON_HIDDEN_MAYOR_EQUAL)+PATRON_HIDDEN_MAYOR_EQUAL.length();
	    break;
	case HIDDEN_NORMAL_PATRON:
	    int_posicion = Str_operacion.length();
	    break;		
	default:
		break;
	}	
	Str_return = Str_operacion.substring(int_posicion);
	return Str_return;
}

/**
* Genera las lineas de cadena y las saca por el flujo de salida
* @param out PrintWriter. Flujo de salida que espera recibir los datos
* @param Vec_lineas Vector. Conjunto de lineas a interpretar
* @param int_repeticiones int. Numero de veces que se repiten las lineas
* @param int_posArray int. Desplazamiento que se suma a la repeticion para obtener el indice
*/
private void outLines(PrintWriter out, Vector Vec_lineas, int int_repeticiones, int int_posArray) {
	// Renders Vec_lineas int_repeticiones times, each pass with index int_repeticion+int_posArray.
	// Text outside patterns is copied, and $$x$$ is replaced by its value at that index. A DATASET
	// or HIDDEN block is collected up to its matching end and rendered by a recursive call. The
	// top-level call uses one pass and offset 0.
	boolean boo_noData = false;
	boolean boo_salir = false;
	boolean boo_procesarDS = false;
	boolean boo_procesarH = false;
	int int_tipoPatron=PATRON_DESCONOCIDO;
	int int_tipoOperador=HIDDEN_PATRON_DESCONOCIDO;
	int int_contadorLineas = 0;
	int int_numeroDS = 0;
	int int_numeroH = 0;
	int int_numero = 0;
	int int_repeticion = 0;
	int int_indice = 0;
	int int_repeticionesNext = 0;
	String Str_patron = "";
	String Str_temporal = "";
	String Str_identificador = "";
	String Str_identificadorHidden = "";
	String Str_valor = "";
	String Str_valorHidden = "";
	String Str_linea = null;
	String Str_operacion = "";
	String[] Str_valores = null;
	String[] Str_valoresHidden = null;
	Vector Vec_repetir = new Vector();
	Object myObject = null;
	for(int_repeticion=0;int_repeticion<int_repeticiones;int_repeticion++){
		boo_procesarDS = false;
		int_numeroDS = 0;
		boo_procesarH = false;
		int_numeroH = 0;
		// Block state is reset on every pass. An empty Vec_lineas leaves boo_salir true, so the
		// pass prints nothing.
		int_contadorLineas = 0;
		// Comprobamos
		if (int_contadorLineas==Vec_lineas.size())
			boo_salir = true;
		else
			boo_salir = false;
		while(!boo_salir){
			// Extraemos la linea
			Str_linea = (String)Vec_lineas.elementAt(int_contadorLineas);
			int_contadorLineas++;
			StringBuffer Str_htmlOut = new StringBuffer("");
			// Every case must shorten Str_linea or this loop never ends. Each pattern type is
			// consumed with readAfterPatron, and text with no pattern empties the line.
			while (!Str_linea.equals("")){
				// Localizamos el siguiente patron de la linea:
				Str_patron = getPatron(Str_linea);
				int_tipoPatron=PATRON_DESCONOCIDO;
				if (Str_patron!=null)
					int_tipoPatron = getTipoPatron(Str_patron);
				switch (int_tipoPatron){
					case PATRON_DESCONOCIDO:
						if (Str_patron!=null) {
							// An unrecognised pattern is echoed with an error text, and scanning
							// resumes after it.
							Str_temporal = readBeforePatron(Str_linea)+Str_patron;
							Str_temporal += STR_MENSAJERROR + "Is not a patron. ";
							Str_linea = readAfterPatron(Str_linea);
						} else {
							Str_temporal = Str_linea;
							Str_linea = "";
						}
						Str_htmlOut.append(Str_temporal);
						break;
					case VALOR_PATRON:
						// patronINI-DATA-patronFIN (Con los patrones que corresponda)
						Str_htmlOut.append(readBeforePatron(Str_linea));
						// While a DATASET or HIDDEN block is open, patterns are copied verbatim
						// into the collected lines. Only the recursive call interprets them, with
						// the index that call computes.
						if (!boo_procesarDS && !boo_procesarH){
							Str_identificador = getIdentificador(Str_patron);
							Str_valor = "";
							if (!Str_identificador.equals("")) {
								// Solo interpretamos si hay algo identificado, aunque no se encuentre
								int_indice = int_repeticion+int_posArray;
								Str_valor = getValueOf(Str_identificador,int_indice);
								// getValueOf returns the name itself for a missing key, so
								// equality means "not found". Example: with no key "nombre",
								// "$$nombre$$" prints "$$nombre$$ <··· Error: nombre Not found.".
								// A value that equals its own key is also reported as missing.
								if (Str_valor==null || Str_valor.equals(Str_identificador)) {
									// si es VALOR_PATRON nulo sacaremos el patron con el error.
									Str_htmlOut.append(Str_patron);
									Str_htmlOut.append(STR_MENSAJERROR + Str_valor + " Not found.");
									Str_valor = "";
								}
							}
							Str_htmlOut.append(Str_valor);
						} else {
							// Estamos en estado oculto. Solo interpretacion, podemos sacarlo entero
							Str_htmlOut.append(Str_patron);
						}
						Str_linea = readAfterPatron(Str_linea);
						break;
					case DATASET_BEGIN_PATRON:
						// patronINI-DATA-patronFIN: el valor indica el numero de repeticiones
						Str_htmlOut.append(readBeforePatron(Str_linea));
						if (!boo_procesarDS && !boo_procesarH){
							Str_identificador = getIdentificador(Str_patron);
							Str_valor = "0";
							if (!Str_identificador.equals("")) {
								// Solo interpretamos si hay algo identificado, aunque no se encuentre
								int_indice = int_repeticion+int_posArray;
								Str_valor = getValueOf(Str_identificador,int_indice);
								// This uses the same not-found rule. A missing or non-numeric
								// count prints the marker with the error text, then the block once
								// without interpretation.
								if (Str_valor==null || Str_valor.equals(Str_identificador)) {
									// si el DATASET no se encuentra se saca el patron con el error
									boo_noData = true;
									Str_htmlOut.append(Str_patron);
									Str_htmlOut.append(STR_MENSAJERROR + Str_valor + " Not found.");
									// pasamos el valor 1
									Str_valor = "1";
								} else {								
									// El valor debe ser un numero de repeticiones
									try{
										Integer.parseInt(Str_valor);
										boo_noData = false;
									} catch (NumberFormatException nfe){
										boo_noData = true;
										Str_htmlOut.append(Str_patron);
										Str_htmlOut.append(STR_MENSAJERROR + Str_valor + " Not numeric value.");
										// pasamos el valor 1
										Str_valor = "1";
									}
								}
							}
							// Antes de comenzar a repetir sacamos la primera vuelta
							out.println(Str_htmlOut.toString());
							Str_htmlOut = new StringBuffer("");
							boo_procesarDS = true;
							Vec_repetir = new Vector();
						} else {
							// Estamos en estado oculto. O lo estamos procesando. Solo interpretacion, podemos sacarlo entero
							Str_htmlOut.append(Str_patron);
						}
						Str_linea = readAfterPatron(Str_linea);
						if (boo_procesarDS)
							// Incrementamos para controlar el cierre del bucle
							int_numeroDS++;
						break;
					case DATASET_END_PATRON:
					case HIDDEN_END_PATRON:
						// Cierre de DATASET o de HIDDEN
						Str_htmlOut.append(readBeforePatron(Str_linea));
						if (boo_procesarDS && (int_tipoPatron==DATASET_END_PATRON)){
							// Descontamos el dataset que se cierra
							int_numero =int_numeroDS-1;
							int_numeroDS = int_numero;
						}
						if (boo_procesarH && (int_tipoPatron==HIDDEN_END_PATRON)){
							// Descontamos el hidden que se cierra
							int_numero =int_numeroH-1;
							int_numeroH = int_numero;
						}
						// int_numero was just set by the counter that matches the marker kind.
						// Zero means the outermost open block of that kind has closed. Nested
						// markers of the same kind only change the depth and are copied through.
						if (((boo_procesarDS && (int_tipoPatron==DATASET_END_PATRON)) || (boo_procesarH && (int_tipoPatron==HIDDEN_END_PATRON))) && int_numero==0){
							// Cerramos el bloque y sacamos sus lineas
							Vec_repetir.addElement(Str_htmlOut.toString());
							Str_htmlOut = new StringBuffer("");
							if (boo_noData)
								// Si no habia datos sacaremos las lineas sin interpretar
								outOnlyLines(out,Vec_repetir);
							else {
							    // Repeticiones anteriores multiplicadas por el indice para meterlo dentro
							    int_repeticionesNext = Integer.parseInt(Str_valor);
							    if (int_repeticionesNext>0) {
									int_indice = int_repeticion+int_posArray;
							    	// The nested block is rendered int_repeticionesNext times with
							    	// offset int_repeticionesNext*int_indice, so each outer index
							    	// gets its own slice of the value arrays. Example: at outer
							    	// index 2 with a count of 3, the inner passes use indices 6, 7
							    	// and 8. A HIDDEN block has a count of 1, so its offset is the
							    	// outer index itself and values inside it resolve as they
							    	// would outside.
							    	outLines(out,Vec_repetir,int_repeticionesNext,int_repeticionesNext*int_indice);
								}
							}	
							if (boo_noData){
								// Sacamos el texto anterior al patron
								Str_htmlOut.append(readBeforePatron(Str_patron)); // patronINI-patron
								boo_noData = false;
							}
							Str_linea = readAfterPatron(Str_linea);	// Patron-patronFIN
						} else {
							// Si estabamos dentro lo sacamos enterito y seguimos
							Str_htmlOut.append(Str_patron);
							// This branch covers inner closing markers of an open block and
							// closing markers with no open block. Both are copied to the output
							// unchanged.
							Str_linea = readAfterPatron(Str_linea);
						} 
						// Block state clears once its depth is back to zero, so the following text
						// is printed again.
						if (boo_procesarDS && int_numeroDS==0)
							boo_procesarDS=false;
						if (boo_procesarH && int_numeroH==0)
							boo_procesarH=false;
						break;
					case HIDDEN_BEGIN_PATRON:
						Str_htmlOut.append(readBeforePatron(Str_linea));
						if (!boo_procesarDS && !boo_procesarH){
						    int_tipoOperador = getTipoOperador(Str_patron);
							Str_operacion = getIdentificador(Str_patron);
							Str_identificador = getPrimerOperando(Str_operacion);
							Str_identificadorHidden = getSegundoOperando(Str_operacion);
							int_indice = int_repeticion+int_posArray;
							Str_valor = getValueOf(Str_identificador,int_indice);
							// Operands that are not keys resolve to themselves, which is how
							// literals work. Example: in campo=='valor', "'valor'" is not a key
							// and comes back unchanged. realizarOperacionLogica then strips the
							// quotes and compares against "valor".
							Str_valorHidden = getValueOf(Str_identificadorHidden,int_indice);
							boo_noData = false;
							// A one-operand condition needs only its first value. A missing value
							// prints the marker with the error text, then the block once without
							// interpretation.
							if (Str_valor == null || (int_tipoOperador != HIDDEN_NORMAL_PATRON && Str_valorHidden == null)) {
								// No ha encontrado el valor con el que comparar: sacaremos el patron con el error
								boo_noData = true;
								Str_htmlOut.append(Str_patron);
								Str_htmlOut.append(STR_MENSAJERROR + " Not found.");
								// pasamos el valor 1
								Str_valor = "1";									
							} else {
							    // Realizamos la operacion
							    Str_valor = realizarOperacionLogica(int_tipoOperador,Str_valor,Str_valorHidden);
							}
							// Antes de comenzar a repetir sacamos la primera vuelta
							out.println(Str_htmlOut.toString());
							Str_htmlOut = new StringBuffer("");
							boo_procesarH = true;
							Vec_repetir = new Vector();
						} else {
							// Estamos en estado oculto. O lo estamos procesando. Solo interpretacion, podemos sacarlo entero
							Str_htmlOut.append(Str_patron);
						}
						Str_linea = readAfterPatron(Str_linea);
						if (boo_procesarH)	
							int_numeroH++;
						break;												
					default:
						break;
				}
			}
			// Sacamos todo menos las lineas de los bloques que se estan procesando
			if (!boo_procesarDS && !boo_procesarH) {
				out.println(Str_htmlOut.toString());
			} else {
				Vec_repetir.addElement(Str_htmlOut.toString());
			}
			// Comprobamos
			if(int_contadorLineas==Vec_lineas.size())
				boo_salir = true;
			else
				boo_salir = false;
		}
		// Acumulamos en el flujo de salida
		out.flush();	
	}
}

/**
* Convierte un numero de string a double
* @param Str_number String. Numero como cadena
* @return Un Double o null si no es un numero
*/
private Double numberConversionDouble(String Str_number) {
	// Null or unparseable text gives null. Double.valueOf also accepts forms such as "1e3" and
	// "NaN", which therefore count as numbers.
	Double Dou_valor = null;
	Double Dou_return = null;
	try{
		Dou_valor = Double.valueOf(Str_number);
		Dou_return = Double.valueOf(Dou_valor.toString());
	} catch (NumberFormatException nfe){
		// fallo de conversion de numero.
	} catch (NullPointerException nfe){
		// fallo de no haber enviado algo con lo que convertir.
	}
	return Dou_return;
}

/**
* Hace la operacion
* @param int_operador int. tipo de operacion.
* @param Str_primerOperando String. Primera cadena para operacion.
* @param Str_segundoOperando String. Segunda cadena para operacion.
* @return Una cadena con el resultado de la operacion logica "0" o "1"
*/
private String realizarOperacionLogica(int int_operador, String Str_primerOperando, String Str_segundoOperando) {
	// Operands are compared as numbers when both parse as doubles, and as text when both are text.
	// Mixed operands give "0" for every comparison, "!=" included. Example: "10" > "9" gives "1"
	// as numbers, but as text "10" sorts before "9".
	final int TEXT = 0;
	final int NUMBER = 1;
	int int_tipoPrimerOperando = TEXT;
	int int_tipoSegundoOperando = TEXT;
	String Str_return = "0";
	Double Dou_primerOperando = null;
	Double Dou_segundoOperando = null;
	// A value in matching single or double quotes is text even if it looks like a number. The
	// quotes are stripped before comparing.
	Str_primerOperando = Str_primerOperando.trim();
	Dou_primerOperando = numberConversionDouble(Str_primerOperando);
	// Analisis primer operador
	if (Str_primerOperando.length() > 0 ){
	    // Comillas. Es un texto
	    if ((Str_primerOperando.charAt(0) == '"' && Str_primerOperando.charAt(Str_primerOperando.length()-1) == '"') ||
	        (Str_primerOperando.charAt(0) == '\'' && Str_primerOperando.charAt(Str_primerOperando.length()-1) == '\'')) {
	        // Quitamos las comillas y dejamos el contenido
	        Str_primerOperando = Str_primerOperando.substring(1,Str_primerOperando.length()-1); 
	    } else {
			// Numbers are normalised through Double.toString, so "5" becomes "5.0". The
			// one-operand test below sees this form.
			Dou_primerOperando = numberConversionDouble(Str_primerOperando);
			if (Dou_primerOperando!=null) {
	            // Es un numero
	            int_tipoPrimerOperando = NUMBER;
	            // Lo dejamos como un numero
	            Str_primerOperando = Dou_primerOperando.toString(); 	            
	        } 
	    }
	}
	Str_segundoOperando = Str_segundoOperando.trim();
	// Analisis segundo operador
	if (Str_segundoOperando.length() > 0 ){
	    // Comillas. Es un texto
	    if ((Str_segundoOperando.charAt(0) == '"' && 
	            Str_segundoOperando.charAt(Str_segundoOperando.length()-1) == '"') ||
	        (Str_segundoOperando.charAt(0) == '\'' && 
		        Str_segundoOperando.charAt(Str_segundoOperando.length()-1) == '\'')) {
	        // Quitamos las comillas y dejamos el contenido
	        Str_segundoOperando = Str_segundoOperando.substring(1,Str_segundoOperando.length()-1); 
	    } else {
			Dou_segundoOperando = numberConversionDouble(Str_segundoOperando);
			if (Dou_segundoOperando!=null) {
	            // Es un numero
	            int_tipoSegundoOperando = NUMBER;
	            // Lo dejamos como un numero
	            Str_segundoOperando = Dou_segundoOperando.toString(); 	            
	        } 
	    }
	}
	// Seguimos el proceso para la comparacion
	switch (int_operador) {
	case HIDDEN_MINUS_PATRON:
	    if (int_tipoPrimerOperando == NUMBER && int_tipoSegundoOperando == NUMBER) {
            int int_compare = compareTo(Dou_primerOperando,Dou_segundoOperando);
	        if (int_compare < 0) {
	            Str_return = "1";
	        }
	    } else if (int_tipoPrimerOperando == TEXT && int_tipoSegundoOperando == TEXT) {
            int int_compare = Str_primerOperando.compareTo(Str_segundoOperando);
	        if (int_compare < 0) {
	            Str_return = "1";
	        }
	    }
	    break;
	case HIDDEN_MAYOR_PATRON:
	    if (int_tipoPrimerOperando == NUMBER && int_tipoSegundoOperando == NUMBER) {
            int int_compare = compareTo(Dou_primerOperando,Dou_segundoOperando);
	        if (int_compare > 0) {
	            Str_return = "1";
	        }
	    } else if (int_tipoPrimerOperando == TEXT && int_tipoSegundoOperando == TEXT) {
            int int_compare = Str_primerOperando.compareTo(Str_segundoOperando);
	        if (int_compare > 0) {
	            Str_return = "1";
	        }
	    }
	    break;
	case HIDDEN_EQUAL_PATRON:
	    if (int_tipoPrimerOperando == NUMBER && int_tipoSegundoOperando == NUMBER) {
            int int_compare = compareTo(Dou_primerOperando,Dou_segundoOperando);
	        if (int_compare == 0) {
	            Str_return = "1";
	        }
	    } else if (int_tipoPrimerOperando == TEXT && int_tipoSegundoOperando == TEXT) {
	        if (Str_primerOperando.equals(Str_segundoOperando)) {
	            Str_return = "1";
	        }
	    }
	    break;
	case HIDDEN_DISTINT_PATRON:
	    if (int_tipoPrimerOperando == NUMBER && int_tipoSegundoOperando == NUMBER) {
            int int_compare = compareTo(Dou_primerOperando,Dou_segundoOperando);
	        if (int_compare != 0) {
	            Str_return = "1";
	        }
	    } else if (int_tipoPrimerOperando == TEXT && int_tipoSegundoOperando == TEXT) {
	        if (!Str_primerOperando.equals(Str_segundoOperando)) {
	            Str_return = "1";
	        }
	    }
	    break;
	case HIDDEN_MINUS_EQUAL_PATRON:
	    if (int_tipoPrimerOperando == NUMBER && int_tipoSegundoOperando == NUMBER) {
            int int_compare = compareTo(Dou_primerOperando,Dou_segundoOperando);
	        if (int_compare <= 0) {
	            Str_return = "1";
	        }
	    } else if (int_tipoPrimerOperando == TEXT && int_tipoSegundoOperando == TEXT) {
	        int int_compare = Str_primerOperando.compareTo(Str_segundoOperando);
	        if (int_compare <= 0) {
	            Str_return = "1";
	        }
	    }
	    break;
	case HIDDEN_MAYOR_EQUAL_PATRON:
	    if (int_tipoPrimerOperando == NUMBER && int_tipoSegundoOperando == NUMBER) {
            int int_compare = compareTo(Dou_primerOperando,Dou_segundoOperando);
	        if (int_compare >= 0) {
	            Str_return = "1";
	        }
	    } else if (int_tipoPrimerOperando == TEXT && int_tipoSegundoOperando == TEXT) {
	        int int_compare = Str_primerOperando.compareTo(Str_segundoOperando);
	        if (int_compare >= 0) {
	            Str_return = "1";
	        }
	    }
	    break;
	case HIDDEN_NORMAL_PATRON:
	    // La validacion sera segun el texto
	    if (Str_primerOperando.equalsIgnoreCase("false")) {
	        Str_return = "0";
	    } else if (Str_primerOperando.equalsIgnoreCase("true")) {
	        Str_return = "1";
	    } else if (Str_primerOperando.equals("")) {
	        Str_return = "0";
	    } else {
	        Str_return = "1";
	    }
	    break;
	default:
		break;
	} 
	return Str_return;
}

/**
* Compara dos numeros
* @param Dou_valor1, Dou_valor2
* @return Int 0 si son iguales, 1 si el primero es mayor y -1 si es menor
*/
private int compareTo(Double Dou_valor1, Double Dou_valor2) {
	int int_return;
	// A NaN operand is neither equal nor greater, so it compares as -1.
	if (Dou_valor1.doubleValue() == Dou_valor2.doubleValue())
	    int_return = 0;
	else if (Dou_valor1.doubleValue() > Dou_valor2.doubleValue())
	    int_return = 1;
	else
	    int_return = -1;
	return int_return;
}
/**
* Obtiene el VALOR_PATRON de un campo del array que se encuentra en relacion con la repeticion
* @param Str_campo String. Cadena con la referencia al campo patron
* @param int_repeticion int. Valor de la repeticion dentro del DATASET
*/
private String getValueOf(String Str_campo, int int_repeticion){
	// Sacamos el valor que accedera a la clave:
	int int_posicionOC = -1;
	// Resolution order: "INDICE" gives the index, a name starting with "@" goes to getConstant, a
	// name with [..] is indexed, and anything else is looked up in Has_valores. A missing key
	// returns the name itself. Callers treat that as "not found", and it also lets literals act as
	// values. Has_valores is set by the interpreta* methods.
	int int_posicionCC = -1;
	int int_indice=0;
	String Str_indice=null;
	String Str_return=null;
	// Buscamos la palabra especial PATRON_INDICE
	if (Str_campo.equals(PATRON_INDICE_OLD))
		Str_return = Integer.toString(int_repeticion);
	else if (Str_campo.indexOf("@")==0)
		Str_return = getConstant(Str_campo,int_repeticion);
	else {
		// Level
		int_posicionOC = Str_campo.indexOf("[");
		int_posicionCC = Str_campo.indexOf("]");
		// Only the first "[" and the first "]" are used, and text after "]" is ignored. Example:
		// "precio[@INDICE]" at index 3 reads element 3 of precio.
		if (int_posicionOC!=-1 && int_posicionCC!=-1 && int_posicionOC<int_posicionCC){
			// hay corchete de apertura y de cierre: obtenemos el indice
			Str_indice = Str_campo.substring(int_posicionOC+1,int_posicionCC);
			// The index is resolved recursively at the current index. A literal works because an
			// unknown name resolves to itself: "campo[2]" reads element 2 when there is no key
			// "2".
			Str_indice = getValueOf(Str_indice,int_repeticion);
			if (Str_indice!=null){
				try{
					int_indice = Integer.parseInt(Str_indice);
					Str_campo = Str_campo.substring(0,int_posicionOC);
					Str_return = getValueOf(Str_campo,int_indice);
				} catch (NumberFormatException nfe){
					// Si el indice del array no es un numero devolvemos nulo
					Str_return = null;
				}
			} else
				Str_return = null;	
		}
		else{
			// Obtenemos el array de la hashtable
			Object myObject = Has_valores.get(Str_campo);
			// A String[] is indexed by the repetition. A plain String is returned unchanged at
			// every index.
			if (myObject!=null && myObject instanceof String[]){
				// Es un array
				String[] Str_valores = (String[])myObject;
				// An index past the end of the array gives null, which callers report as not
				// found.
				if (int_repeticion<Str_valores.length)
					// Obtenemos el COMPONENTE
					Str_return = Str_valores[int_repeticion];
				else
					// Return como error (nulo)
					Str_return = null;
			}
			else if (myObject!=null && myObject instanceof String){
				// Es una cadena
				Str_return = (String)myObject;
			}
			else
				// No es ni un array ni una cadena. Lo dejamos como esta
				Str_return = Str_campo;
		}
	}
	return Str_return;
}

/**
* Obtiene una palabra reservada del generador
* @param Str_campo String. Cadena con el identificador campo patron
* @param int_repeticion int. Valor de la repeticion dentro del DATASET
*/
private String getConstant(String Str_campo, int int_repeticion){
	String Str_return = "";
	Calendar fechaActual = Calendar.getInstance();
	// An unknown "@" name gives "", not null, so the pattern prints nothing and raises no error.
	if (Str_campo.equals(PATRON_INDICE_OLD)) {
		Str_return = Integer.toString(int_repeticion);
	} else if (Str_campo.equals(PATRON_INDICE)) {	
		Str_return = Integer.toString(int_repeticion);
	} else if (Str_campo.equals(PATRON_LANGUAGE)) {
		Str_return = Integer.toString(int_language);
	} else if (Str_campo.equals(PATRON_SPANISH_LANGUAGE)) {
		Str_return = Integer.toString(SPANISH);
	} else if (Str_campo.equals(PATRON_ENGLISH_LANGUAGE)) {
		Str_return = Integer.toString(ENGLISH);
	} else if (Str_campo.equals(PATRON_ANNO_ACTUAL)) {
	    // In real mode the clock is read on every call, so two patterns in one output can show
	    // different times. In fixed mode the stored strings are used.
	    if (boo_fechaReal) {
			Str_return = Integer.toString(fechaActual.get(Calendar.YEAR));
		} else {
		    Str_return = Str_fechaAnno;
		}
	} else if (Str_campo.equals(PATRON_MES_ACTUAL)) {
		if (boo_fechaReal) {
			// Calendar.MONTH counts from 0, so January gives 0 here. setFecha stores the month
			// digits exactly as given.
			Str_return = Integer.toString(fechaActual.get(Calendar.MONTH));
		} else {
		    Str_return = Str_fechaMes;
		}
	} else if (Str_campo.equals(PATRON_DIA_ACTUAL)) {
		if (boo_fechaReal) {
			Str_return = Integer.toString(fechaActual.get(Calendar.DATE));
		} else {
		    Str_return = Str_fechaDia;
		}
	} else if (Str_campo.equals(PATRON_HORA_ACTUAL)) {
		if (boo_fechaReal) {
			Str_return = Integer.toString(fechaActual.get(Calendar.HOUR_OF_DAY));
		} else {
		    Str_return = Str_fechaHora;
		}
	} else if (Str_campo.equals(PATRON_MINUTO_ACTUAL)) {
		if (boo_fechaReal) {
			Str_return = Integer.toString(fechaActual.get(Calendar.MINUTE));
		} else {
		    Str_return = Str_fechaMinuto;
		}
    } else if (Str_campo.equals(PATRON_SEGUNDO_ACTUAL)) {
		if (boo_fechaReal) {
			Str_return = Integer.toString(fechaActual.get(Calendar.SECOND));
		} else {
		    Str_return = Str_fechaSegundo;
		}
    } else {
	    // Constante desconocida
		Str_return = "";	    	        
	}
	return Str_return;
}
	
/** 
* Saca las lineas sin interpretar.
* @param out PrintWriter. Flujo de salida que espera recibir los datos
* @param Vec_lineas Vector. Vector con las lineas a sacar en texto plano
*/		
private void outOnlyLines(PrintWriter out, Vector Vec_lineas){
	// Lines are printed exactly as stored, flushing after each one.
	String Str_htmlOut = null;
	int int_contador = 0;
	// Sacamos todo
	while (int_contador<Vec_lineas.size()){
		Str_htmlOut =(String)Vec_lineas.elementAt(int_contador);
		out.println(Str_htmlOut);
		int_contador++;
		out.flush();
	}
}

//-------------------------------------------------------------------------------------------------
//	ZONA DE USO DE LA CLASE
//-------------------------------------------------------------------------------------------------
/**
* Saca por el flujo de salida el contenido del archivo sin interpretar
* @param Str_file String. Nombre del archivo con path relativo al raiz de la aplicación
* @param out PrintWriter. Flujo de salida donde dejar las lineas modificadas
* @param int_tipoAcceso int. No se utiliza
*/
public void noInterpretaFichero(String Str_file, PrintWriter out, int int_tipoAcceso){
	noInterpretaFichero(Str_file,out);
}

/**
* Saca por el flujo de salida el contenido del archivo sin interpretar
* @param Str_file String. Nombre del archivo con path relativo al raiz de la aplicación
* @param out PrintWriter. Flujo de salida donde dejar las lineas modificadas
*/
public void noInterpretaFichero(String Str_file, PrintWriter out){
	// Sacamos un archivo sin interpretar
	interpretarFichero(Str_file,out,false);
}


/**
* Saca por el flujo de salida siendo modificado
* @param Str_file String. Nombre del archivo con path relativo al raiz de la aplicación
* @param out PrintWriter. Flujo de salida donde dejar las lineas modificadas
* @param Has_myValores Hashtable. HashTable que contiene los datos para procesar
* @param int_tipoAcceso int. No se utiliza
*/
public void interpretaFichero(String Str_file, PrintWriter out, Hashtable Has_myValores,int int_tipoAcceso){
	interpretaFichero(Str_file,out,Has_myValores);
}

/**
* Saca por el flujo de salida siendo modificado
* @param Str_file String. Nombre del archivo con path relativo al raiz de la aplicación
* @param out PrintWriter. Flujo de salida donde dejar las lineas modificadas
* @param Has_myValores Hashtable. HashTable que contiene los datos para procesar
*/
public void interpretaFichero(String Str_file, PrintWriter out, Hashtable Has_myValores){
	// Copiamos el HashTable
	Has_valores = new Hashtable();
	// Entries are copied into a new table, but the String or String[] values are shared with the
	// caller's table. Has_myValores must not be null. Has_valores is replaced on every call, so
	// getValueOf uses the last table passed.
	Enumeration Enu_valores = Has_myValores.keys();
	Object myObjectClave;
	Object myObject;
	while (Enu_valores.hasMoreElements()){
		myObjectClave = Enu_valores.nextElement();
		myObject = Has_myValores.get(myObjectClave);
		Has_valores.put(myObjectClave,myObject);
	}
	// Leemos el archivo y lo incluimos en la salida
	interpretarFichero(Str_file,out,true);
}

/**
* Metodo privado que interpreta el archivo de texto como contexto para acudir a su relacion con los
* valores
* @param Str_file String. Nombre del archivo con path relativo al raiz de la aplicación
* @param out PrintWriter. Flujo de salida donde dejar las lineas modificadas
* @param boo_interpretar boolean. Si es true interpretara los patrones si no no.
*/
private void interpretarFichero(String Str_file, PrintWriter out, boolean boo_interpretar){
	// Conseguimos leer todo el fichero linea por linea en una Vector independiente
	BufferedReader buff = null;
	String Str_linea = null;
	boolean boo_error = false;
	boolean boo_salir = false;
	InputStreamReader inStream = null;
	Vector Vec_lineas = new Vector();
	// The lookup follows Class.getResourceAsStream for Od_Text_Analisis. A name starting with "/"
	// is taken from the classpath root. Other names are resolved under the package of this class.
	InputStream inputHtml = Od_Text_Analisis.class.getResourceAsStream(Str_file);
	if (inputHtml!=null){
		// Existe el archivo la leemos
		inStream = new InputStreamReader(inputHtml);
		buff = new BufferedReader(inStream);
	}
	else{
		// No podemos leer el archivo, activamos el error
		Log.getInstance().trace("Od_Text_Analisis::interpretarFicheroRelativo()-No file:("+Str_file+")");
		boo_error = true;
	}
	// Solamente se lee el archivo si no habia problemas de lectura
	if (!boo_error){
		do{
			try{
				// A read error is logged and ends reading. The lines read so far are still
				// rendered.
				Str_linea = buff.readLine();
			} catch (IOException ioe){
				// No ha podido leer la linea
				Log.getInstance().trace("Od_Text_Analisis::interpretarFichero()-ERROR:("+Str_file+")"+ioe.getMessage());
				Str_linea = null;
			}
			boo_salir = (Str_linea==null);
			if (!boo_salir)
				// Metemos la linea en un Vector 
				Vec_lineas.addElement(Str_linea);
		} while (!boo_salir);
		// Cerramos flujo de datos y liberamos
		try{
			inStream.close();
			inputHtml.close();	
		} catch (IOException ioe){
		}
	}
	// Sacamos por flujo de salida si hay algo en el vector.
	if (Vec_lineas.size()>0) {
		if (boo_interpretar)
			outLines(out,Vec_lineas,1,0);
		else
			outOnlyLines(out,Vec_lineas);
	}	
}

/**
* Establece un nuevo valor al path de archivos html de uso de la clase
* @param Str_nuevoPathHtml String. Nuevo path
*/
public void setPathHtml(String Str_nuevoPathHtml){
	pathHtml=Str_nuevoPathHtml;
}

//-------------------------------------------------------------------------------------------------
//	ZONA DE USO DE LA CON DIRECCION DEL PATH RELATIVO
//-------------------------------------------------------------------------------------------------	
/**
* Saca por el flujo de salida el contenido del archivo sin interpretar
* @param Str_file String. Nombre del archivo con path relativo al path definido
* @param out PrintWriter. Flujo de salida donde dejar las lineas modificadas
* @param int_tipoAcceso int. No se utiliza
*/
public void noInterpretaFicheroRelativo(String Str_file, PrintWriter out, int int_tipoAcceso){
	noInterpretaFicheroRelativo(Str_file,out);
}

/**
* Saca por el flujo de salida el contenido del archivo sin interpretar. EL path se dara de modo relativo a un
* path definido
* @param Str_file String. Nombre del archivo con path relativo al path definido.
* @param out PrintWriter. Flujo de salida donde dejar las lineas modificadas
*/
public void noInterpretaFicheroRelativo(String Str_file, PrintWriter out){
	// Sacamos un archivo sin interpretar
	interpretarFicheroRelativo(Str_file,out,false);
}

/**
* Saca por el flujo de salida siendo modificado. El path se dara de modo relativo a un
* path definido
* @param Str_file String. Nombre del archivo con path relativo al path definido.
* @param out PrintWriter. Flujo de salida donde dejar las lineas modificadas
* @param Has_myValores Hashtable. HashTable que contiene los datos para procesar
* @param int_tipoAcceso int. No se utiliza
*/
public void interpretaFicheroRelativo(String Str_file, PrintWriter out, Hashtable Has_myValores, int int_tipoAcceso){
	interpretaFicheroRelativo(Str_file,out,Has_myValores);
}

/**
* Saca por el flujo de salida siendo modificado. El path se dara de modo relativo a un
* path definido
* @param Str_file String. Nombre del archivo con path relativo al path definido.
* @param out PrintWriter. Flujo de salida donde dejar las lineas modificadas
* @param Has_myValores Hashtable. HashTable que contiene los datos para procesar
*/
public void interpretaFicheroRelativo(String Str_file, PrintWriter out, Hashtable Has_myValores){
	// Copiamos el HashTable
	Has_valores = new Hashtable();
	Enumeration Enu_valores = Has_myValores.keys();
	Object myObjectClave;
	Object myObject;
	while (Enu_valores.hasMoreElements()){
		myObjectClave = Enu_valores.nextElement();
		myObject = Has_myValores.get(myObjectClave);
		Has_valores.put(myObjectClave,myObject);
	}
	// Leemos el archivo y lo incluimos en la salida
	interpretarFicheroRelativo(Str_file,out,true);
}

/**
* Metodo privado que interpreta el archivo de texto como contexto para acudir a su relacion con los
* valores. El path se dara de modo relativo a un path definido
* @param Str_nombreFichero String. Nombre del archivo con path relativo al path definido.
* @param out PrintWriter. Flujo de salida donde dejar las lineas modificadas
* @param boo_interpretar boolean. Si es true interpretara los patrones si no no.
*/
private void interpretarFicheroRelativo(String Str_nombreFichero,
							PrintWriter out, boolean boo_interpretar){
	// Conseguimos leer todo el fichero linea por linea en una Vector independiente
	BufferedReader buff = null;
	String Str_linea = null;
	boolean boo_error = false;
	boolean boo_salir = false;
	InputStreamReader inStream = null;
	// pathHtml is concatenated without a separator, so it must end with "/", as the default does.
	String Str_file = pathHtml + Str_nombreFichero;
	System.out.println("File = " + Str_file);
	Vector Vec_lineas = new Vector();
	// This follows the same resource lookup rule as interpretarFichero.
	InputStream inputHtml = Od_Text_Analisis.class.getResourceAsStream(Str_file);
	Log.getInstance().trace("File getClass = " + Str_file.getClass());
	Log.getInstance().trace("File getResource = " + Str_file.getClass().getResourceAsStream(Str_file));
	if (inputHtml!=null){
		// Existe el archivo la leemos
		inStream = new InputStreamReader(inputHtml);
		buff = new BufferedReader(inStream);
	}
	else{
		// No podemos leer el archivo, activamos el error
		Log.getInstance().trace("Od_Text_Analisis::interpretarFicheroRelativo()-No file:("+Str_file+")");
		boo_error = true;
	}
	// Solamente se lee el archivo si no habia problemas de lectura
	if (!boo_error){
		do{
			try{
				Str_linea = buff.readLine();
			} catch (IOException ioe){
				// No ha podido leer la linea
				Log.getInstance().trace("Od_Text_Analisis::interpretarFichero()-ERROR:("+Str_file+")"+ioe.getMessage());
				Str_linea = null;
			}
			boo_salir = (Str_linea==null);
			if (!boo_salir)
				// Metemos la linea en un Vector 
				Vec_lineas.addElement(Str_linea);
		} while (!boo_salir);
		// Cerramos flujo de datos y liberamos
		try{
			inStream.close();
			inputHtml.close();	
		} catch (IOException ioe){
		}
	}
	// Sacamos por flujo de salida si hay algo en el vector.
	if (Vec_lineas.size()>0) {
		if (boo_interpretar)
			outLines(out,Vec_lineas,1,0);
		else
			outOnlyLines(out,Vec_lineas);
	}
}

/**
* Saca por el flujo de salida siendo modificado. El path se dara de modo relativo a un
* path definido a traves de URL
* @param Str_file String. Nombre del archivo con path relativo al path definido.
* @param out PrintWriter. Flujo de salida donde dejar las lineas modificadas
* @param Has_myValores Hashtable. HashTable que contiene los datos para procesar
*/
public void interpretaFicheroRelativoUrl(String Str_file, PrintWriter out, Hashtable Has_myValores){
	// Copiamos el HashTable
	Has_valores = new Hashtable();
	Enumeration Enu_valores = Has_myValores.keys();
	Object myObjectClave;
	Object myObject;
	while (Enu_valores.hasMoreElements()){
		myObjectClave = Enu_valores.nextElement();
		myObject = Has_myValores.get(myObjectClave);
		Has_valores.put(myObjectClave,myObject);
	}
	// Leemos el archivo y lo incluimos en la salida
	interpretarFicheroRelativoUrl(Str_file,out,true);
}

/**
* Metodo privado que interpreta el archivo de texto como contexto para acudir a su relacion con los
* valores. El path se dara de modo relativo a un path definido a traves de la URL
* @param Str_nombreFichero String. Nombre del archivo con path relativo al path definido.
* @param out PrintWriter. Flujo de salida donde dejar las lineas modificadas
* @param boo_interpretar boolean. Si es true interpretara los patrones si no no.
*/
private void interpretarFicheroRelativoUrl(String Str_nombreFichero,
							PrintWriter out, boolean boo_interpretar){
	// Conseguimos leer todo el fichero linea por linea en una Vector independiente
	BufferedReader bufferedreader = null;
	String strLine = null;
	Vector Vec_lineas = new Vector();
	URL url=null;
	try
	{
		// Here pathHtml must be a URL prefix such as "file:/...". A malformed URL throws
		// MalformedURLException, which is an IOException, so it ends in the catch below and
		// nothing is printed.
		String Str_file = pathHtml + Str_nombreFichero;
		Log.getInstance().trace("File = " + Str_file);
		url = new URL(Str_file);
		// The stream is decoded with the platform default encoding.
		bufferedreader = new BufferedReader(new InputStreamReader(url.openStream()));
		while(null != (strLine = bufferedreader.readLine()))
			Vec_lineas.addElement(strLine);
 		bufferedreader.close();
		if( Vec_lineas.size()>0) {
			if (boo_interpretar)
				outLines(out,Vec_lineas,1,0);
			else
				outOnlyLines(out,Vec_lineas);
		}
	}
	catch(IOException ioexception)
	{
	    ioexception.printStackTrace();
	}
}

//-------------------------------------------------------------------------------------------------
//	IDIOMA del HTML
//-------------------------------------------------------------------------------------------------
/**
* Fija el idioma ingles o castellano
* @param int_idioma int. el idioma Castellano es Od_Text_Analisis::SPANISH y el idioma Ingles es Od_Text_Analisis::ENGLISH
*/
public void setLenguage(int int_idioma){
	switch (int_idioma){
	// Any other value is ignored, and the language stays as it was.
	case  SPANISH: case  ENGLISH: int_language = int_idioma;break;
	default: break;
	}
}

//-------------------------------------------------------------------------------------------------
// 	FECHAS DEL SISTEMA
//-------------------------------------------------------------------------------------------------
/**
* Pasa a utilizar la fecha real del sistema
*/
public void setFechaReal(){
    boo_fechaReal = true;
}

/**
* Pasa a utilizar fechas establecidas. Depende del metodo setFecha para establecer las fechas
*/
public void setFechaNoReal(){
    // Without a later setFecha, the fixed values are those from the constructor. That is the clock
    // at construction, or the general date if it was enabled then.
    boo_fechaReal = false;
}

/**
* Establece la fecha con el formato AAAAMMDDHHMMSS. Recuerda: esto es local del objeto.
* Solo se utiliza tras llamar a setFechaNoReal
* @param Str_fecha String. Cadena con la fecha con el formato AAAAMMDDHHMMSS
*/
public void setFecha(String Str_fecha){
    // Only a 14-character string is accepted; any other length is silently ignored. Characters 0-3
    // are the year, 4-5 the month, 6-7 the day, 8-9 the hour, 10-11 the minute and 12-13 the
    // second, with no check that they are digits. A null argument throws.
    if (Str_fecha.length()==14) {
	    Str_fechaAnno = Str_fecha.substring(0,4);
	    Str_fechaMes = Str_fecha.substring(4,6);
	    Str_fechaDia = Str_fecha.substring(6,8);
	    Str_fechaHora = Str_fecha.substring(8,10);
	    Str_fechaMinuto = Str_fecha.substring(10,12);
	    Str_fechaSegundo = Str_fecha.substring(12,14);
	}
}

/**
* Hace que los objetos que se creen a partir de ahora no utilicen la fecha real sino la fecha general
* establecida con el metodo setFechaGeneral
*/
public static void setFechaGeneralReal(){
    // This takes effect only for objects built after the call, since the constructor is where the
    // flag is read.
    boo_fechaGeneral = true;
}

/**
* Hace que los objetos que se creen a partir de ahora utilicen la fecha real
*/
public static void setFechaGeneralNoReal(){
    boo_fechaGeneral = false;
}

/**
* Establece la fecha general con el formato AAAAMMDDHHMMSS. Es comun a todos los objetos que se creen
* a partir de ahora.
* @param Str_fecha String. Cadena con la fecha con el formato AAAAMMDDHHMMSS
*/
public static void setFechaGeneral(String Str_fecha){
    // Same 14-character rule as setFecha. The values are copied only into objects created
    // afterwards.
    if (Str_fecha.length()==14) {
	    Str_fechaAnnoGeneral = Str_fecha.substring(0,4);
	    Str_fechaMesGeneral = Str_fecha.substring(4,6);
	    Str_fechaDiaGeneral = Str_fecha.substring(6,8);
	    Str_fechaHoraGeneral = Str_fecha.substring(8,10);
	    Str_fechaMinutoGeneral = Str_fecha.substring(10,12);
	    Str_fechaSegundoGeneral = Str_fecha.substring(12,14);
	}
}

}
