package com.cydenex.ocen.bdi.bdinst.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdeCaracteristicas;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryHelper;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiGenerateCodeHelper {

private static final String _bundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

	// Labels para el bundle de mensajes (deben existir los mismos labels en el bundle
	// en los idiomas respectivos)
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	private static final String CEN_ERR_CODE_NOT_GENERATED = "CodeNotGenerated";

    public static final String CODE_BY_PREFIX_TYPE_HOLE = "HOLE";
    public static final String CODE_BY_PREFIX_TYPE_MAX = "MAX";

	// Duplica las comillas simples para usar el valor dentro de un literal SQL
	private static String escapeQuotes(String value) {
		// Doubling single quotes keeps the value inside its SQL literal. A null value is returned
		// as null.
		return value == null ? null : value.replace("'", "''");
	}

/**
 * Function searchCode Busca los elementos buscando el codigo generado para luego sumarle 1.
 * En caso de obtener un resultado nulo se agrega 1 al codigo.
 * Si no se encuentra ninguno se devuelve el codigo recibido.
 *
 * @param   header   CenRqHeaderData
 * @param   code       String
 * @param   searchTable       String
 * @return  String
 */
	public static String searchCode(CenRqHeaderData header, String code, String searchTable)  throws BusinessRuleException {
		String codeFinal = null;
		ArrayList array = null;
		RegOutBD reg = null;
		String query = null;
		ResourceBundle errBundle = null;

		try {
			// The error messages use the header's language and country.
			errBundle = ResourceBundle.getBundle(_bundleClassName, new Locale(header.getLanguage().getLanguageCode(), header.getCountry().getCountryCode()));

			// The suffix starts right after the prefix, at position lon + 1 in SQL substr.
			int lon = code.length();

			//Montamos la query especifica para cada tabla:
			if (searchTable.trim().equals("0")){
				// The inner query takes the part after the prefix and maps every digit to a space.
				// After trim this is null only when the rest is all digits or empty, so only those
				// rows count. Rows are sorted by that number, highest first, and the first row
				// gives highest + 1. Example: prefix "AB" with "AB7", "AB12", "ABX" ignores "ABX"
				// and returns 13.
				query =
					  "select * from (select  to_number(substr(cod_funcional,"+lon+" +1)) + 1 from "
					+ "(select  cod_funcional, trim(translate(substr(cod_funcional,"+lon+" +1),'1234567890','          ')) as largo "
					+ "from cenbde_elementos where substr(cod_funcional,1,"+lon+") = '"+escapeQuotes(code)+"' )"
					+ " where largo is null order by nvl(to_number(substr(cod_funcional,"+lon+" +1)), 0) desc) where rownum  < 2";
			}
			else if (searchTable.trim().equals("1")){
				query = "select * from (select  to_number(substr(cod_inventario,"+lon+" +1)) + 1 from (select  cod_inventario, trim(translate(substr(cod_inventario,"+lon+" +1),'1234567890','          ')) as largo from cenbde_inventario where substr(cod_inventario,1,"+lon+") = '"+escapeQuotes(code)+"' ) where largo is null order by nvl(to_number(substr(cod_inventario,"+lon+" +1)), 0) desc) where rownum  < 2";
			}
			else if (searchTable.trim().equals("2")) {
				query = "select * from (select  to_number(substr(nom_caracteristica,"+lon+" +1)) + 1 from (select nom_caracteristica, trim(translate(substr(nom_caracteristica,"+lon+" +1),'1234567890','          ')) as largo from cenbde_caracteristicas where substr(nom_caracteristica,1,"+lon+") = '"+ escapeQuotes(code)+"' ) where largo is null order by nvl(to_number(substr(nom_caracteristica,"+lon+" +1)), 0) desc) where rownum  < 2";
			}

			// Ejecutamos el query.
			array = (ArrayList) DynamicQueryObject.executeTempSentence(header.getConn(), query, false);
			// No stored code starts with the prefix, so the prefix itself is free and is returned
			// unchanged.
			if (array != null && !array.isEmpty()) {
				reg = (RegOutBD) array.get(0);
				String res = reg.getString();
				// A row equal to the prefix has an empty rest, so to_number gives null and null +
				// 1 stays null. The nvl in the sort puts that row last, so it only comes back when
				// no numbered row exists, and the first number is then 1.
				if (res == null){
					codeFinal = code+"1";
				}
				else {
					codeFinal = code+res;
					}
			}
	
			else {
					codeFinal = code;
			}

			// Codes of 25 characters or more are not returned. The search is repeated with the
			// prefix shortened by its last character.
			if (codeFinal.length() >= 25) {
				// Si el codigo es demasiado largo se recorta el prefijo y se busca de nuevo
				codeFinal = searchCode(header, codeFinal.substring(0,code.length()-1), searchTable);
			}

		} catch (SQLException sqle) {

			// Creamos un arreglo de objetos
			Object[] errores = new Object[1];
			// Asignamos al elemento 0 el SQL
			errores[0] = sqle.toString();

			// Lanzamos la excepcion
			throw new BusinessRuleException(((CenBdiResourceBundle) errBundle).getString(CEN_ERR_OPERATING_DB, errores), -100);

		} catch (Exception e) {
			throw new BusinessRuleException(e.getMessage(), -1);
		}

		return codeFinal;
	}

/**
 * Function doCode ()
 *
 * @param   cabecera   CenRqHeaderData
 * @param   code1       String
 * @param   searchTable       String
 * @param   listSearch Vector
 * @return  String
 */
	public static String doCode(CenRqHeaderData cabecera, String code1, Vector listSearch, String searchTable) throws BusinessRuleException {

		String code = "";
		String codeGenerate = "";
		boolean numeric = false;

		// Salimos de este ciclo si hemos terminado de buscar o no existen elementos
		//  partimos de atras para adelante
		int i = listSearch.size() - 1;
		while (!numeric) {

			CenbdeElementos element;
			CenbdeInventario inventory;
			CenbdeCaracteristicas characteristic;

			// Obtenemos el elemento
			if (searchTable.trim().equals("0")){
				element = (CenbdeElementos) listSearch.elementAt(i);
				code = element.getCodFuncional();
			} else if (searchTable.trim().equals("1")){
				inventory = (CenbdeInventario) listSearch.elementAt(i);
				code = inventory.getCodInventario();
			} else if (searchTable.trim().equals("2")) {
				characteristic = (CenbdeCaracteristicas) listSearch.elementAt(i);
				code = characteristic.getNomCaracteristica();
			}
			// Only the part after the parent code is examined.
			code = code.substring(code1.length());

			// This check must come before isNumeric, because isNumeric returns true for an empty
			// string and Long.parseLong("") would throw.
			if (code.equals("")) {
                // Si no hay ningun codigo previo
				codeGenerate = code1+"1";
				numeric = true;
			}
			else if (isNumeric(code)) {
				// The suffix must fit in a long. Leading zeros are lost: "AB09" becomes "AB10".
				long cd = Long.parseLong(code);
				cd++;
				codeGenerate = code1+cd;
				numeric = true;
			}  else {
                // The first entry is reached and no suffix was numeric, so the parent code itself
                // is returned.
                if (i == 0) {
                    // Luego de revisar todos los codigos y no encontrar valores de marcas, se le asigna el mismo
                    // codigo del padre que debe buscarse en dicha busqueda
                    codeGenerate = code1;
                    numeric = true;
                } else {
				    i--;
            	    numeric = false;
                }
			}
		}

		// Same 25-character limit as searchCode. Past it, the code is searched again in the table
		// with code1 shortened by one character.
		if (codeGenerate.length() >= 25) {
			codeGenerate = searchCode(cabecera, codeGenerate.substring(0,code1.length()-1), searchTable);
		}

		return codeGenerate;
	}

	/**
	 * Metodo que verifica si un codigo contiene solo digitos
	 *
	 * @param code String con el codigo del inventario
	 * @return true si todos los caracteres son digitos, false en caso contrario
	 * @throws BusinessRuleException Excepcion de Regla de Negocio
	 */
	public static boolean isNumeric(String code) throws BusinessRuleException {

		int a = 0;
		boolean numeric = true;

		// An empty string never enters the loop and counts as numeric.
		while (a < code.length() && numeric == true) {
			char codeVerify = code.charAt(a);
			if (!((codeVerify >= '0') && (codeVerify <= '9'))) {
				numeric = false;
			}
			a++;
		}
		return numeric;
	}

/**
 * generateCodeByUserPrefix Generate an inventory code as follows:
 *  User Prefix + Constant Length Numeric Code
 *  where the Constant Length Numeric Code is a numeric part of the code,
 *  which is a number left padded with zeros ('0') generated to complete a constant fixed length
 *
 * @param header   CenRqHeaderData
 * @param szCodTipoElem       String
 * @param szPrefix       String: is the prefix passed by the user w/o validations
 *
 * @return String: generated code
 *
 * @throws CenBusinessRuleException: if the code query fails
 *
 */
    public static String generateCodeByUserPrefix(
        CenRqHeaderData header,
        String szCodTipoElem,
        String szPrefix)
        throws CenBusinessRuleException {
        String szCteGenerationType = null;
        String szCode = null;

        //Obtain the type of generation
        szCteGenerationType =
            CenBdiShared.getCteValueWithOutException("BDI_CodeByUserPrefix_GenerationType");
        // Only "HOLE" selects gap filling. Any other value, including a missing constant, uses the
        // highest + 1.
        if (CODE_BY_PREFIX_TYPE_HOLE.equals(szCteGenerationType)) {
            szCode =
                CenBdiGenerateCodeHelper.generateHoleCodeByUserPrefix(header, szCodTipoElem, szPrefix);
        } else {
            szCode =
                CenBdiGenerateCodeHelper.generateMaxCodeByUserPrefix(header, szCodTipoElem, szPrefix);
        }
        return szCode;
    }

/**
 * generateHoleCodeByUserPrefix Generate an inventory code as follows:
 *  User Prefix + Constant Length Numeric Code
 *  where the Constant Length Numeric Code is a numeric part of the code,
 *  which is a number left padded with zeros ('0') generated to complete a constant fixed length
 *
 * @param header   CenRqHeaderData
 * @param szCodTipoElem       String
 * @param szPrefix       String: is the prefix passed by the user w/o validations
 *
 * @return String: generated code
 *
 * @throws CenBusinessRuleException: if the code query fails
 *
 */
    public static String generateHoleCodeByUserPrefix(
        CenRqHeaderData header,
        String szCodTipoElem,
        String szPrefix)
        throws CenBusinessRuleException {

        boolean bContinue = true;
        int iLength = 0;
        StringBuffer sbSequence = new StringBuffer(50);
        StringBuffer sbQuery = new StringBuffer(130);
        List lstQResult = null;
        RegOutBD reg = null;
        String szCode = null;
        long lCode = 0L;
        long lPreviousCode = 0L;
        long lActualCode = 0L;
        String szMaxSize = null;
        int iMaxSize = 10;

        iLength = szPrefix.length();

        sbSequence.append("to_number(substr(cod_inventario,");
        sbSequence.append(iLength);
        sbSequence.append(" + 1))");

        sbQuery.append("select ");
        sbQuery.append(sbSequence);
        sbQuery.append(" from cenbde_inventario where cod_inventario like '");
        sbQuery.append(escapeQuotes(szPrefix));
        // Numbering is kept separately for each prefix and element type.
        sbQuery.append("%' and cod_tipo_elemento = '");
        sbQuery.append(escapeQuotes(szCodTipoElem));
        sbQuery.append("' and ");
        sbQuery.append(
            DynamicQueryHelper.isNumber(
                "substr(cod_inventario, " + iLength + " + 1)"));
        sbQuery.append(" order by ");
        sbQuery.append(sbSequence);

        try {
            lstQResult =
                DynamicQueryObject.executeTempSentence(
                    header.getConn(),
                    sbQuery.toString(),
                    false);

        } catch (Exception e) {
            throw Exception_helper.convertToCenBusinessRuleException(
                e,
                -100,
                CEN_ERR_CODE_NOT_GENERATED,
                ((CenBdiResourceBundle) header.getErrBundle()).getString(
                    CEN_ERR_CODE_NOT_GENERATED));

        }

        // Procesamos los codigos para encontrar el primero disponible
        for (int i = 0; i < lstQResult.size() && bContinue; i++) {
            reg = (RegOutBD) lstQResult.get(i);
            szCode = reg.getString();

            // Validamos si es numerico
            if (String_helper.isNumeric(szCode)) {
                lActualCode = Long.parseLong(szCode);
                // Si hay un hueco de numeros, obtenemos el codigo, sino continuamos
                // buscando el siguiente numero
                if ((lActualCode - lPreviousCode) > 1) {
                    bContinue = false;
                    lCode = lPreviousCode + 1;
                } else {
                    lPreviousCode = lActualCode;
                }
            }
        }
        // Si ya no hay mas codigos, se coloca el mayor + 1
        if (bContinue) {
            // No gap was found, so the highest value + 1 is used. With no rows this is 1.
            lCode = lPreviousCode + 1;
        }

        // Generamos el formato del codigo
        szMaxSize =
            CenBdiShared.getCteValueWithOutException("BDI_CodeByUserPrefix_MaxSize");
        // The default length of 10 is used when the constant is missing. A non-numeric value makes
        // parseInt throw.
        if (szMaxSize != null) {
            iMaxSize = Integer.parseInt(szMaxSize);
        }
        szCode = String.valueOf(lCode);
        // The number is padded with '0' to iMaxSize digits. Example: 42 with size 10 becomes
        // prefix + "0000000042". A number that already has iMaxSize digits or more is appended as
        // is.
        if (szCode.length() < iMaxSize) {
            szCode =
                szPrefix
                    + String_helper.leftPad(
                        String.valueOf(lCode),
                        iMaxSize,
                        '0');
        } else {
            szCode = szPrefix + lCode;
        }

        Log.getInstance().detail("Generated Code:[" + szCode + "]");

        return szCode;
    }

/**
 * generateMaxCodeByUserPrefix Generate an inventory code as follows:
 *  User Prefix + Constant Length Numeric Code
 *  where the Constant Length Numeric Code is a numeric part of the code,
 *  which is a number left padded with zeros ('0') generated to complete a constant fixed length
 *
 * @param header   CenRqHeaderData
 * @param szCodTipoElem       String
 * @param szPrefix       String: is the prefix passed by the user w/o validations
 *
 * @return String: generated code
 *
 * @throws CenBusinessRuleException: if the code query fails
 *
 */
    public static String generateMaxCodeByUserPrefix(
        CenRqHeaderData header,
        String szCodTipoElem,
        String szPrefix)
        throws CenBusinessRuleException {

        int iLength = 0;
        StringBuffer sbSequence = new StringBuffer(50);
        StringBuffer sbQuery = new StringBuffer(140);
        List lstQResult = null;
        RegOutBD reg = null;
        String szCode = null;
        long lCode = 0L;
        String szMaxSize = null;
        int iMaxSize = 10;

        iLength = szPrefix.length();

        // Por defecto genera el incremental en base al dato mayor y se lo suma uno
        sbSequence.append("to_number(substr(cod_inventario,");
        sbSequence.append(iLength);
        sbSequence.append(" + 1))");

        // The number is the highest numeric suffix + 1, so gaps left by deleted codes are never
        // reused.
        sbQuery.append("select max(nvl(");
        sbQuery.append(sbSequence);
        sbQuery.append(", 0 )) + 1 from cenbde_inventario where cod_inventario like '");
        sbQuery.append(escapeQuotes(szPrefix));
        sbQuery.append("%' and cod_tipo_elemento = '");
        sbQuery.append(escapeQuotes(szCodTipoElem));
        sbQuery.append("' and ");
        sbQuery.append(
            DynamicQueryHelper.isNumber(
                "substr(cod_inventario, " + iLength + " + 1)"));

        try {
            lstQResult =
                DynamicQueryObject.executeTempSentence(
                    header.getConn(),
                    sbQuery.toString(),
                    false);

        } catch (Exception e) {
            throw Exception_helper.convertToCenBusinessRuleException(
                e,
                -100,
                CEN_ERR_CODE_NOT_GENERATED,
                ((CenBdiResourceBundle) header.getErrBundle()).getString(
                    CEN_ERR_CODE_NOT_GENERATED));

        }

        // The aggregate query always returns exactly one row, so index 0 exists even when no code
        // matches.
        reg = (RegOutBD) lstQResult.get(0);
        szCode = reg.getString();

        // Verify if the parameter is numeric
        if (String_helper.isNumeric(szCode)) {
            lCode = Long.parseLong(szCode);
        } else {
            // A non-numeric result, as when no code matches and max returns null, starts numbering
            // at 1.
            lCode = 1L;
        }

        // Generamos el formato del codigo
        szMaxSize =
            CenBdiShared.getCteValueWithOutException("BDI_CodeByUserPrefix_MaxSize");
        if (szMaxSize != null) {
            iMaxSize = Integer.parseInt(szMaxSize);
        }
        szCode = String.valueOf(lCode);
        if (szCode.length() < iMaxSize) {
            szCode =
                szPrefix
                    + String_helper.leftPad(
                        String.valueOf(lCode),
                        iMaxSize,
                        '0');
        } else {
            szCode = szPrefix + lCode;
        }

        Log.getInstance().detail("Generated Code:[" + szCode + "]");

        return szCode;
    }

}
