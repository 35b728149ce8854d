package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseFichSal;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds the XML witness file for a work order and sends it through the outbound file interface.
 */
public class CenManEmCrearTestigoDigitHelper 
{
	
	// ---------------------------------------------------------------------------
	// Static Attributes
	// ---------------------------------------------------------------------------

    // Valores de error
	private static final String _FILE_SEND_ERROR = "ErrorSendingTestigo";
    private static final String _START_FOLDER = "OT-";
	private static final String _START_FILENAME = "OT_";

	// ---------------------------------------------------------------------------
	// Public Methods 
	// ---------------------------------------------------------------------------
	
	/**
	 * Función que crea el fichero testigo con la información de la orden de trabajo.
	 * 
	 * @param pOt. Orden de trabajo. 
	 * @param strCentral. Empresa distribuidora.
	 * @param lstCodDocumSap. Lista con los códigos SAP.
	 * @param lstCodigosSap. Lista de códigos SAP.
	 * @param lstIdDocum. Lista con los identificadores de los documentos.
	 * @param mapOtAuxDoc. Mapa con las ots auxiliares.
	 * @param lstPaquetes. Lista con los identificadores de las entidades creadas.
	 * @param object. Objeto con la información para la sesión.
	 * @return . true si el proceso se ejecuta correctamente.
	 */
	public static boolean crearTestigo(
			CenmanEmOrdenTrabajo pOt, 
			String strCentral, 
			List lstCodDocumSap,
			List lstCodigosSap,
			List lstIdDocum,
	        Map<String, String> mapOtAuxDoc,
	        List lstPaquetes,
			CenManBatchSessionObject object )
        throws CenBusinessRuleException, SQLException
	{

		// getNumOt()/100 is integer division, used the same way for numero_ot, the folder and the
		// file name. Example: 123405 gives 1234.
		boolean booRetorno = false;
		StringBuffer strXml = new StringBuffer(400);
		StringBuffer strIdDocum = new StringBuffer(50);
		
		// Cabecera xml	
		strXml.append("<?xml version='1.0' encoding='utf-8'?><content><numero_ot>" + 
					pOt.getNumOt()/100L + "</numero_ot><numero_pt></numero_pt><central>" + strCentral+ "</central><id_entidad>" + pOt.getIdOt() + "</id_entidad>");
	
		//lstPaquetes
        strXml.append("<lista_entidades_creadas>");
        // Every element of lstPaquetes must be a String, or the cast fails.
        int iTamPaquetes = lstPaquetes.size();
        for ( int i = 0 ; i < iTamPaquetes ; i++)
        {
            strXml.append("<entidad><id_entidad>").append((String)lstPaquetes.get(i)).append("</id_entidad></entidad>");
        }
        strXml.append("</lista_entidades_creadas>");
        
        
		int iTam = lstCodDocumSap.size();
		
		strXml.append("<documentos>");

		for ( int i = 0 ; i < iTam ; i++)
		{
			strXml.append("<documento><codigo_sap>" + (String)lstCodDocumSap.get(i) + "</codigo_sap>");
			
			// codigos and id_docums are read by index alongside lstCodDocumSap. They are written
			// only when their list has the same size; otherwise that element is left out of every
			// document.
			if (lstCodigosSap.size() == iTam)
				strXml.append("<codigos>" + (String)lstCodigosSap.get(i) + "</codigos>"); 
			
			if ( lstIdDocum.size() == iTam )
			{
				strIdDocum = new StringBuffer((String)lstIdDocum.get(i));
					
				// The auxiliary order is appended after a semicolon. Example: id "D1" with map
				// value "A9" gives "D1;A9".
				if ( mapOtAuxDoc.containsKey((String)lstCodDocumSap.get(i)) )
					strIdDocum.append(";" + mapOtAuxDoc.get((String)lstCodDocumSap.get(i)));
					
				strXml.append("<id_docums>" + strIdDocum.toString() + "</id_docums>");
			}
			
			strXml.append("</documento>");
		}
		
		strXml.append("</documentos></content>");
		
		Log.getInstance().info("Fichero testigo:" + strXml);

		StringBuffer strFileName = new StringBuffer(100);
		// Example: central "C1", order 123405 gives "OT_C1_1234.xml".
		strFileName.append(_START_FILENAME + strCentral + "_" + pOt.getNumOt()/100L + ".xml");

		// Datos de cabecera para la interfaz
		CenRqHeaderData rqHeader = new CenRqHeaderData();
		rqHeader.setAuthorityId( object.getSession().getSessionAuthorityId() );
		rqHeader.setConn( object.getConnection() );
		rqHeader.setCountry( object.getSession().getCountry() );
		rqHeader.setErrBundle( object.getResourceBundle() );
		rqHeader.setLanguage( object.getSession().getLanguage() );
		rqHeader.setProfile( object.getSession().getProfile() );
		rqHeader.setSessionId( object.getSession().getSessionId() );
		rqHeader.setUser( object.getSession().getUser() );

		CenbdtInterfaseFichSal pIntFichSal = 
			CenbdtInterfaseFichSal.read( object.getConnection(), CenBdiInterfaceLaunchHelper.getInterfaceId(rqHeader,CenManShared.getManIntOcrEnvioXml()));
		
		// When the interface configuration exists, an OT-1234 folder is created under its access
		// path and the name becomes "/OT-1234/OT_C1_1234.xml". A failed mkdirs is only logged.
		// Without the configuration the bare file name is used.
		if ( pIntFichSal != null ) 
		{
            final File directorio = new File(pIntFichSal.getRutaAcceso() + "/" + _START_FOLDER + pOt.getNumOt()/100L);
            if (!directorio.exists()){
                if (directorio.mkdirs()){
                    Log.getInstance().info("Directorio creado");
                } else {
                    Log.getInstance().info("Error al crear directorio");
                }
            }
            strFileName = new StringBuffer("/" + _START_FOLDER +pOt.getNumOt()/100L + "/" +strFileName.toString());
        }
		
		Log.getInstance().info("Ruta fichero:" + strFileName.toString());
		
		// Convertir String a List<String>
		ArrayList outputData = null;
		// The interface takes parallel lists: one argument, the XML, labelled "XML".
		ArrayList inputArguments = new ArrayList(1);
		ArrayList inputLabels = new ArrayList(1);
		prepareInputParameters(inputArguments, inputLabels, strXml.toString());

		try
		{
			// Lanzar interfaz de salida		
			outputData = 
				CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName(
					rqHeader, 
					CenBdiInterfaceLaunchHelper.getInterfaceId(rqHeader, CenManShared.getManIntOcrEnvioXml()),
					inputArguments, 
					inputLabels,
					strFileName.toString());
			
			// Returns true only when the interface returns output. A BusinessRuleException is
			// converted and thrown, so false means empty output.
			if ( outputData.isEmpty() )
				booRetorno = false;
			else
				booRetorno = true;
		}	
		catch ( BusinessRuleException e )
		{ 
			treatBusinessRuleException(e, rqHeader); 	
		} 					

		return booRetorno;
	}

	// ---------------------------------------------------------------------------
	// Private Methods 
	// ---------------------------------------------------------------------------
	
	/**
	 * Crea una Lista con los parametros de entrada a la interfaz
	 * 
	 * @param inputParams Lista donde añadiremos los parametros de entrada.
	 * @param inputLabels Lista donde añadiremos las etiquetas 
	 * @param strXml XML con la informacion a enviar a la interfaz
	 */
	private static void prepareInputParameters(List inputParams, List inputLabels, String strXml) {
		inputParams.add(strXml);
		inputLabels.add("XML");
	}
	
	/**
	 * Convierte BusinessRuleException en CenBusinessRuleException.
	 * 
	 * @param exc Excepcion BusinessRuleException a tratar.
	 * @param header CenRqHeaderData que contiene el Bundle de errores.
	 * @exception CenBusinessRuleException La nueva excepcion que traduce a la anterior.
	 */
    private static void treatBusinessRuleException(Exception exc, CenRqHeaderData header) 
    	throws CenBusinessRuleException 
    {
		final String strKEYERR = _FILE_SEND_ERROR;
		// The key must exist in the error bundle, or getString throws MissingResourceException.
		final String strMESSAGE = header.getErrBundle().getString(strKEYERR);

		throw Exception_helper.convertToCenBusinessRuleException(exc, -100, strKEYERR, strMESSAGE);
	}
   
}
