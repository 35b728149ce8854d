/*
 * Static entry points that receive a plain text frame from an OPL caller, check its length, parse
 * it and then either run a dynamic database statement or start the measure-readings acquisition
 * batch. Each method resolves its error texts from the CenBdiResourceBundle for the caller's
 * language and country. Each method also turns every failure into a CenBusinessRuleException with
 * code -100, so callers see only that exception type. The batch methods always return an empty
 * list on success, while callDynamicExecute returns one output list of the executed statement.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsAcquisitionBatch;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class CenBdiOplCallHelper {

	/**
	 * Message keys that are looked up in the locale bundle to build the text of the
	 * CenBusinessRuleException that is thrown.
	 */
	private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod"; 
	private static final String CEN_ERR_PARSING_NUMBER = "CantConvertFromString2Integer";
	private static final String CEN_ERR_INTERFACE_INPUT_LACK = "InterfaceFailedNotEnoughInputs";
	private static final String CEN_ERR_INTERF_ELEMENT_NOT_FOUND = "InterfaceFailedConceptNotFound";
    private static final String CEN_ERR_INTERF_METHOD_NOT_ACCESS = "InterfaceFailedMethodNotAccessible";
    private static final String CEN_ERR_MANIPULATING_INTERFACE_DATA = "InterfaceFailedWhileManipulatingData";
    private static final String CEN_ERR_CONCEPT_MISSING = "ConceptAssociatedMissing";
    private static final String CEN_ERR_INTERFACE_NOT_ENABLED = "CalledInterfaceNotEnabled";
    private static final String CEN_ERR_INCOHERENT_DATA = "IncoherentDataAt";
    private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
    private static final String CEN_ERR_FILE_NOT_FOUND = "FileNotFound";
    private static final String CEN_ERR_IN_OUT = "FailInI/OOperation";
    private static final String CEN_ERR_CORRUPT_DATA = "CorruptedData";

	private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	
	/**
	 * Constantes de clase.
	 */
    private static final String OPL_CALL_DYNAMIC_EXECUTE = "CenBdiOplCallHelper.callDynamicExecute";

    private static final String _DB = "db";
    
	/* Metodo invocado desde OPL para la ejecucion de objetos dinamicos.
	 * Trama: tipo (8), background (8), posicion (8), perfil BD (10) y comando.
	 */
	public static ArrayList callDynamicExecute(String szInput,
			Language stLanguage, Country stCountry)
				throws CenBusinessRuleException {
		String szProfileDB = null;
		String szCommand = null;
		int iType = 0;
		int iBackground = 0;
		int iPos = 0;
		String szTemp = null;
        CenDynamicExecuteObjectData stExecuteData = null;
		Pool dbPool = null;
		Connection conn = null;
        ResourceBundle errorBundle = null;
        Log logInstance = null;
		
		logInstance = Log.getInstance();
        // The bundle is loaded before any validation, so even the length error is reported in the
        // caller's language.
        errorBundle = ResourceBundle.getBundle(_szBundleClassName,
                new Locale(stLanguage.getLanguageCode(), stCountry.getCountryCode()));

        logInstance.detail("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de callDynamicExecuteObject");

		// Thirty-four characters are the four fixed fields (8+8+8+10). A frame of exactly 34
		// characters is accepted and yields an empty command.
		if (szInput.length() < 34) {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error: La longitud de la trama de entrada no es la adecuada");
			throw new CenBusinessRuleException(-100, "CorruptedData",
					((CenBdiResourceBundle)errorBundle).getString("CorruptedData"));
		}
		
		try {
			// parsing...
			szTemp = szInput.substring(0, 8).trim();
			// szTemp is assigned before each parse, so when a NumberFormatException occurs it
			// holds the field that failed. For example, an input of "      1x" in the background
			// slot reports "1x".
			iType = Integer.valueOf(szTemp).intValue();
			szTemp = szInput.substring(8, 16).trim();
			iBackground = Integer.valueOf(szTemp).intValue();
			szTemp = szInput.substring(16, 24).trim();
			iPos = Integer.valueOf(szTemp).intValue();
			// Characters 24 to 33 hold the database profile, trimmed, and that profile is used
			// both to get and to free the connection.
			szProfileDB = szInput.substring(24, 34).trim();
			// Everything after position 34 is the command, with its surrounding blanks removed.
			szCommand = szInput.substring(34).trim();
			// Se fuerza siempre la primera posicion de salida
			iPos = 1;
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Datos de entrada correctos: ProfileDB[" +
					szProfileDB + "] Tipo[" + iType + "] Background[" + iBackground + "] Posicion[" + iPos + "] Comando [" + szCommand + "]");
			
			// Ejecutamos la sentencia dinámica
			dbPool = Pool.getInstance();
			// The connection is tagged with OPL_CALL_DYNAMIC_EXECUTE, and the same tag and profile
			// must be used when it is freed in the finally block.
			conn = dbPool.getConnection(szProfileDB, OPL_CALL_DYNAMIC_EXECUTE);
            conn.setAutoCommit(false);
            logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Conexi\u00f3n a BBDD obtenida.");

            // The parsed position is still required to be numeric, but because iPos has been
            // overwritten with 1, the value read from the frame has no effect on the result.
            stExecuteData = new CenDynamicExecuteObjectData(iType, iBackground, iPos, szCommand, szProfileDB);
            logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Obtenido el Data de entrada.");
			CenDynamicExecuteObjectHelper.executeDynamicSentence(stExecuteData, conn);
            logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Execute llamado. ");
            logInstance.detail("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Saliendo de callDynamicExecuteObject");
            
			// With iPos at 1, this always reads output list index 0.
			return stExecuteData.getOutList(iPos - 1);
		} catch (final NumberFormatException e) {
			// The failing text is passed as the message argument for the parse-error key.
			Object[] errores = { szTemp };
			throw Exception_helper.convertToCenBusinessRuleException(e,-100,
					CEN_ERR_PARSING_NUMBER,
					((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_PARSING_NUMBER,
							errores));
		} catch (final SQLException e) {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			// SQL failures, for example from getting the connection or switching off auto-commit,
			// are reported under the database error key, while any other failure falls through to
			// the generic method-execution key.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB,
					((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB) );
		} catch (final Exception e) {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e,-100,
					CEN_ERR_EXECUTING_METHOD,
					((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_EXECUTING_METHOD));
		} finally {
			// conn stays null when getConnection fails, so only a connection that was actually
			// obtained is handed back to the pool.
			if (conn != null) {
				dbPool.freeConnection(szProfileDB, OPL_CALL_DYNAMIC_EXECUTE, conn);
				conn = null;
			}
		}	
	}

    
    /* Metodo invocado desde OPL para la ejecucion de lanzar el proceso de carga de datos batch
     */
    public static ArrayList callAcquisitionBatch(String szInput, Language stLanguage, Country stCountry)
    throws CenBusinessRuleException {
        int iStringsIndex = 0;
        String[] szArgs = null;
        int iNumStrings = 0;
        ArrayList lstInputStrings = null;
        StringTokenizer objTokenInput = null;
        ResourceBundle errorBundle = null;
        Log logInstance = null;

        lstInputStrings = new ArrayList();
        logInstance = Log.getInstance();
        errorBundle = ResourceBundle.getBundle(_szBundleClassName, new Locale(stLanguage.getLanguageCode(),
                                               stCountry.getCountryCode()));

        logInstance.detail("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de callDynamicExecuteObject");

        // Only the raw length, blanks included, is checked here. The tokens themselves are not
        // validated before they reach the batch.
        if (szInput.length() < 19) {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                              "]: Error: La longitud de la trama de entrada no es la adecuada");
            throw new CenBusinessRuleException(-100, "CorruptedData",
                                               ((CenBdiResourceBundle)errorBundle).getString("CorruptedData"));
        }

        try {
            // Obtenemos los parametros de entrada
            objTokenInput = new StringTokenizer(szInput);
            // Splits on the default StringTokenizer delimiters (space, tab, newline, carriage
            // return, form feed), so runs of blanks do not produce empty arguments.
            while (objTokenInput.hasMoreTokens()) {
                lstInputStrings.add(objTokenInput.nextToken());
            }
            iNumStrings = lstInputStrings.size();
            // The tokens are copied into an array because the batch entry point takes the same
            // argument shape as a command-line main method.
            szArgs = new String[iNumStrings];
            for (iStringsIndex = 0; iStringsIndex < iNumStrings; iStringsIndex++) {
                szArgs[iStringsIndex] = (String)lstInputStrings.get(iStringsIndex);
            }

            logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                              "]: Datos de entrada Tokenizados: [" + lstInputStrings.toString() + "]");
            // Invocamos al método principal del batch y le introducimos los argumentos
            CenBdiMeasureReadingsAcquisitionBatch.main(szArgs);

            logInstance.detail("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Saliendo de callDynamicExecuteObject");

            // The list is emptied before it is returned, so a successful call always answers with
            // an empty list.
            lstInputStrings.clear();
            return lstInputStrings;

        }
        // Esto incluye las NullPointerExceptions etc etc
        catch (final Exception e) {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_EXECUTING_METHOD,
                                                                     ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_EXECUTING_METHOD));
        }
    }

    
    /* Metodo invocado desde OPL para la ejecucion de lanzar el proceso de carga de datos batch.
    * A diferencia del otro método, esta llamada ejecuta el proceso en el Thread
    * actual. Trama: fecha seguida de las periodicidades.
     */
    public static ArrayList callAcqBatchCurrentThread(String szInput, Language stLanguage, Country stCountry)
    throws CenBusinessRuleException {
        String szDate = null;
        ArrayList lstInputStrings = null;
        StringTokenizer objTokenInput = null;
        
        CenBdiMeasureReadingsAcquisitionBatch stAcquisitionClass = null;

        ResourceBundle errorBundle = null;
        Log logInstance = null;

        lstInputStrings = new ArrayList();
        logInstance = Log.getInstance();
        errorBundle = ResourceBundle.getBundle(_szBundleClassName, new Locale(stLanguage.getLanguageCode(),
                                               stCountry.getCountryCode()));

        logInstance.detail("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de callDynamicExecuteObject");

        // As in callAcquisitionBatch, the check counts raw characters. A frame of 19 blanks passes
        // this check but yields no tokens, so the remove(0) below throws an exception that is
        // converted to the generic method-execution error.
        if (szInput.length() < 19) {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                              "]: Error: La longitud de la trama de entrada no es la adecuada");
            throw new CenBusinessRuleException(-100, "CorruptedData",
                                               ((CenBdiResourceBundle)errorBundle).getString("CorruptedData"));
        }

        try {
            // Obtenemos los parametros de entrada
            objTokenInput = new StringTokenizer(szInput);
            // The first token is taken as the date, and whatever follows is passed as the list of
            // periodicities. For example, the input "D P1 P2" yields the date "D" and the list
            // [P1, P2].
            while (objTokenInput.hasMoreTokens()) {
                lstInputStrings.add(objTokenInput.nextToken());
            }
            // Obtenemos la fecha y borramos del Array
            szDate = (String)lstInputStrings.remove(0);
            logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                              "]: Datos de entrada Tokenizados: Fecha: [" +szDate + "] Periodicidades: [" + lstInputStrings.toString() + "]");
            // The same list object is handed to the batch and is cleared after run returns.
            stAcquisitionClass = new CenBdiMeasureReadingsAcquisitionBatch(szDate, lstInputStrings);
            // run is called directly rather than through a new thread, so this method blocks until
            // the acquisition has finished and any exception it throws reaches the catch below.
            stAcquisitionClass.run();

            logInstance.detail("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Saliendo de callDynamicExecuteObject");

            lstInputStrings.clear();
            return lstInputStrings;

        }
        // Esto incluye las NullPointerExceptions etc etc
        catch (final Exception e) {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_EXECUTING_METHOD,
                                                                     ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_EXECUTING_METHOD));
        }
    }
}
