package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

/**
 * Rewrites eval(condition,then,else) expressions so that each nested eval is wrapped in quotes
 * escaped for its depth. The escape table is static but is filled by the private constructor.
 */
public class CenBdiBdmEFEvalFormatString {
  private static List vEscapes = null;
  private static CenBdiBdmEFEvalFormatString obj = null;
  private static final char _END_PARENTESIS = ')';
  private static final char _BEGIN_PARENTESIS = '(';
  private static final char _COMMA = ',';
  private static final String _END_PARENT_STR = ")";
  private static final String _BEGIN_PARENT_STR = "(";
  private static final int _INITIAL_SIZE = 100;
  private static final int _SPACE = 32;

  /**
   * Call this before any formatting. formatEvalProcess reads vEscapes, which stays null until the
   * first instance is built.
   */
  public static CenBdiBdmEFEvalFormatString getInstance() {
    if (obj == null) {
      createInstance();
    }

    return obj;
  }

  private static void createInstance() {
    synchronized (CenBdiBdmEFEvalFormatString.class) {
      if (obj == null) {
        obj = new CenBdiBdmEFEvalFormatString();
      }
    }
  }

  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * Formatea una cadena que contiene sentencias eval(). Cada sentencia eval
   * encontrada se procesa recursivamente y se rodea, según su nivel de
   * anidamiento, con la secuencia de escapes correspondiente (barras
   * invertidas seguidas de comillas dobles).
   * @param cadenaEval String
   * @return String
   */
  public String formatEvalSentence(String cadenaEval) {
    String strReturn = null;
    String strCadEvalAux = null;
    String strCadena = null;
    int nPos = 0;
    int nEndPos = 0;

    strCadena = cadenaEval;

    if (isFormateable(strCadena)) {
      for (nPos = strCadena.indexOf("eval", 0); nPos >= 0;
           nPos = strCadena.indexOf("eval", Math.max(nEndPos, nPos + 1))) {
        // findStringEval scans the text from this eval onward, so its result is shifted by nPos to
        // index the whole string.
        nEndPos = findStringEval(strCadena.substring(nPos, strCadena.length())) +
            nPos;
        strCadEvalAux = strCadena.substring(nPos, nEndPos + 1);
        strReturn = formatEvalProcess(strCadEvalAux, 0);
        // The rebuilt expression replaces the original span. The next indexOf starts at nEndPos
        // (or one past nPos when no closing parenthesis was found), which was measured on the
        // string as it was before this replacement.
        strCadena = strCadena.substring(0, nPos) + strReturn +
            strCadena.substring(nEndPos + 1, strCadena.length());
        strReturn = strCadena;
      }
    }
    else {
      strReturn = strCadena;
    }

    return strReturn;
  }

  /**
   * Recibe  una cadena  con  la expresión  eval, el  método busca  el mayor
   * número  de  persistencia y  devuelve el  objeto  contenedor  con la  persistencia
   * o null si no existe ninguna
   * Ejemplo, si viene persist1 y persist5, devolverá el 5, que es el mayor
   * @param strExpr String
   * @return Long
   */
  public static Long foundPersistenceValue(String strExpr) throws
      CenBusinessRuleException {
    Long loValue = null;
    int index = 0;
    String strAux = null;
    String strNumber = null;
    int iPosIni = 0;
    int iPosFin = 0;
    int nSize = 0;
    int i = 0;
    int nValue = 0;

    // Every occurrence of the persistence token is examined, and each search restarts one
    // character after the last match. The largest number found is returned. For example, the token
    // followed by "2)" in one place and "5)" in another gives 5. The result is null if the token
    // never appears.
    for (index = strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorPersistence());
         index >= 0;
         index = strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorPersistence(),
                                 index + 1)) {
      strAux = strExpr.substring(index +
                                 CenBdiBdmEFShared.getEvaluatorPersistence().
                                 length(), strExpr.length());
      iPosIni = 0;
      iPosFin = 0;
      // Non-digits before the first digit are skipped, and the loop stops at the first non-digit
      // after the digit run. At least one digit must follow the token, and the digit run must be
      // followed by another character. Otherwise substring or parseInt throws.
      for (i = 0, nSize = strAux.length(); i < nSize && iPosFin <= 0; i++) {
        char car = strAux.charAt(i);
        if (Character.isDigit(car)) {
          if (iPosFin == 0) {
            iPosIni = i;
            iPosFin = -1;
          }
        }
        else {
          // la expresión finaliza cuando no hay nro.. ej. posat2) acumu)
          if (iPosFin != 0) { // solo si ya se encontró algún dígito
            iPosFin = i;
          }
        }
      }
      strNumber = strAux.substring(iPosIni, iPosFin);
      nValue = Integer.parseInt(strNumber);
      if (loValue == null) {
        loValue = new Long(nValue);
      }
      else if (loValue.intValue() < nValue) {
        loValue = new Long(nValue);
      }
    }
    return loValue;
  }

  /**
   * Devuelve la posición del paréntesis que cierra la primera sentencia eval
   * de la cadena.
   * @param strCadEval String
   * @return int
   */
  private static int findStringEval(String strCadEval) {
    int nPos = 0;
    boolean booSeguir = true;
    char caracter = ' ';
    // Tracks nesting depth. A ')' with no open '(' makes pop throw EmptyStackException. The method
    // returns 0 if the first '(' is never closed.
    Stack pila = new Stack();

    for (int i = 0; booSeguir && i < strCadEval.length(); i++) {
      caracter = strCadEval.charAt(i);
      if (caracter == _BEGIN_PARENTESIS) {
        pila.push(_BEGIN_PARENT_STR);
      }
      if (caracter == _END_PARENTESIS) {
        pila.pop();
        if (pila.empty()) {
          nPos = i;
          booSeguir = false;
        }
      }
    }
    return nPos;
  }

  /**
   * Constructor de la clase
   */
  private CenBdiBdmEFEvalFormatString() {
    vEscapes = new ArrayList(10);
    int nLevels = 10;
    String sInicio = "";
    String sSeparacion = "\"";
    char cBarra = '\\';
    int nNextVal = 0;

    // Level n gets 2^(n-1)-1 backslashes followed by a quote. Level 0 is empty, level 1 is a bare
    // quote, level 2 is one backslash and a quote, and level 3 is three backslashes and a quote.
    // Only levels 0 to 9 are built, so getEscapeChars throws for deeper nesting.
    for (int nContPrin = 0; nContPrin < nLevels; nContPrin++) {
      sInicio = "";
      if (nContPrin != 0) {
        for (int nContSec = 0; nContSec < nNextVal; nContSec++) {
          sInicio = sInicio + cBarra;
        }
        sInicio = sInicio + sSeparacion;
        nNextVal = (nNextVal * 2) + 1;
      }
      vEscapes.add(nContPrin, sInicio);
    }
  }

  /**
   * Procesa una cadena que contiene una sentencia eval. Separa los segmentos
   * condition, then y else de la sentencia y rodea la sentencia con los
   * escapes que corresponden a su nivel.
   * Este método es llamado recursivamente para realizar el análisis.
   * @param cadenaEval String
   * @param level int
   * @return String
   */
  private static String formatEvalProcess(String cadenaEval, int level) {
    StringBuffer sbAcumulado = new StringBuffer(_INITIAL_SIZE);
    StringBuffer sbReturn = new StringBuffer(_INITIAL_SIZE);
    String sinEval = null;
    String strSino = null;
    String strCondition = null;
    String strEntonces = null;
    int posCondicion = 0;
    int posEntonces = 0;
    int posSino = 0;
    char caracterFinal;

    if (CenBdiBdmEFEvalFormatString.isFormateable(cadenaEval) &&
        cadenaEval.startsWith("eval")) {

      // The condition and then segments arrive with their trailing top-level comma. That comma is
      // cut off here along with ")" and appended again after the closing escape. The 5 skipped
      // characters are "eval(", so no space is allowed before "(".
      caracterFinal = cadenaEval.charAt(cadenaEval.length() - 1);
      if (caracterFinal == _COMMA) {
        sinEval = cadenaEval.substring(5, cadenaEval.length() - 2);
      }
      else {
        sinEval = cadenaEval.substring(5, cadenaEval.length() - 1);
      }

      List vPartes = new Vector(_INITIAL_SIZE);
      // This needs at least two top-level commas, or get(1) throws. Each segment is formatted one
      // level deeper, and segments not starting with "eval" come back unchanged. Example:
      // eval(a>1,eval(b,1,2),3) becomes eval(a>1,"eval(b,1,2)",3).
      vPartes = CenBdiBdmEFEvalFormatString.getEvalStructure(sinEval);

      posCondicion = ( (Integer) vPartes.get(0)).intValue();
      strCondition = sinEval.substring(0, posCondicion);
      sbAcumulado.append(CenBdiBdmEFEvalFormatString.formatEvalProcess(strCondition, level + 1));

      posEntonces = ( (Integer) vPartes.get(1)).intValue();
      strEntonces = sinEval.substring(posCondicion, posEntonces);
      sbAcumulado.append(CenBdiBdmEFEvalFormatString.formatEvalProcess(strEntonces, level + 1));

      posSino = sinEval.length();
      strSino = sinEval.substring(posEntonces, posSino);
      sbAcumulado.append(CenBdiBdmEFEvalFormatString.formatEvalProcess(strSino, level + 1));

      sbReturn.append(CenBdiBdmEFEvalFormatString.getEscapeChars(level));
      sbReturn.append("eval(");
      sbReturn.append(sbAcumulado.toString());
      sbReturn.append(")");
      sbReturn.append(CenBdiBdmEFEvalFormatString.getEscapeChars(level));
      if (caracterFinal == _COMMA) {
        sbReturn.append(_COMMA);
      }
    }
    else {
      sbReturn.append(cadenaEval);
    }
    return sbReturn.toString();
  }

  /**
   * Analiza si la cadena es formateable
   * @param cadena String
   * @return boolean
   */
  private static boolean isFormateable(String cadena) {
    boolean booReturn = true;
    int pos = 0;

    pos = cadena.indexOf("eval", 0);
    if (pos == -1) {
      booReturn = false;
    }
    return booReturn;
  }

  /**
   * Obtiene las posiciones de las comas.
   * @param cadena String
   * @return List
   */
  private static List getEvalStructure(String cadena) {
    char caracter = ' ';
    Stack pila = new Stack();
    int nSize = 0;
    List vPosiciones = new Vector(_INITIAL_SIZE);
    int intParte = 0;
    nSize = cadena.length();

    for (int i = 0; i < nSize; i++) {
      caracter = cadena.charAt(i);
      // si aparece una coma y la pila está vacía, entonces se añade
      //   su posición al vector.
      if (caracter == _COMMA && pila.empty()) {
        // The stored value is one past the comma, where the next segment starts. Substrings built
        // from it therefore keep the comma at the end of the preceding segment.
        vPosiciones.add(intParte, new Integer(i + 1));
        intParte++;
      }
      if (caracter == _BEGIN_PARENTESIS) {
        pila.push(_BEGIN_PARENT_STR);
      }
      if (caracter == _END_PARENTESIS) {
        pila.pop();
      }
    }
    return vPosiciones;
  }

  /**
   * Obtén la cadena de Escapes según el nivel de la cadena
   * @param level int
   * @return String
   */
  private static String getEscapeChars(int level) {
    return vEscapes.get(level).toString();
  }
}
