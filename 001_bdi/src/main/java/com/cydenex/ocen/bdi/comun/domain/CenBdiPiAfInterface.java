/*
 * Receives an XML batch, records each run in CENBDT_PIAF_RESULT and sends one fragment of the
 * batch to each configured interface. processXML first refuses to start if the latest run row
 * still has no result. Otherwise it inserts a new run row, stores the raw XML in it and commits,
 * reads the TA8 code-table rows to learn which element tag feeds which interface code, and hands
 * each extracted element to callInterfase. Each failure is converted to a CenBusinessRuleException
 * with code -100, while the finally block writes the outcome and end date back to the run row and
 * returns the connection to the pool through liberarConexion. All these steps share the connection
 * held in the request header.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.comun.helper.CenRqHeaderHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtPiafResult;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.util.CampoBinarioOracle;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.CenXMLHelper;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.io.ByteArrayOutputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class CenBdiPiAfInterface {
	
	/**
	 * Error code attached to every CenBusinessRuleException raised by processXML, whatever the
	 * original exception was.
	 */
	private static final int ERROR_BUSSINES_CODE=-100;
    /**
     * Message keys passed as the second argument of CenBusinessRuleException; _KEY_XML_ERROR is
     * used for both InvalidRequest and InvalidResult.
     */
    private static final String _KEY_XML_ERROR="InvalidXMLFormat";
    private static final String CEN_ERR_EXECUTING_METHOD="ErrorWhileExecutingMethod";
    private static final String CANT_MAKE_ACTION_IN_TABLE="CantMakeTheActionInTable";
	private static final String _REGISTER_WAS_MOD="RegisterWasModified";
	/**
	 * Runs processXML once with an embedded sample afToOcen document that holds one
	 * indisponibilidad element under indisponibilidades, so it needs the same database pool and
	 * header setup as a real call.
	 */
	public static void main(String[] args) throws CenBusinessRuleException{
		String strXML = "" + 
				"<afToOcen>\r\n" + 
				"    <indisponibilidades>\r\n" + 
				"        <cod_entidad>INDISP</cod_entidad>\r\n" + 
				"        <indisponibilidad>\r\n" + 
				"            <afEventId>bac79366-dae7-11e9-b1ca-080027aa5707</afEventId>\r\n" + 
				"            <nombre>Indisponibilidad Aerogenerador 1 2019-09-18 15:36:19.000 GMT</nombre>\r\n" + 
				"            <tipoInstalacion>5</tipoInstalacion>\r\n" + 
				"            <instalacion>1</instalacion>\r\n" + 
				"            <grupo>3</grupo>\r\n" + 
				"            <origen>2</origen>\r\n" + 
				"            <fechaInicioUTC>18/09/2019 15:36:19</fechaInicioUTC>\r\n" + 
				"            <fechaFinUTC>19/09/2019 14:14:33</fechaFinUTC>\r\n" + 
				"            <validado>False</validado>\r\n" + 
				"            <estado>1</estado>\r\n" + 
				"            <indicativoIAE>True</indicativoIAE>\r\n" + 
				"            <caracterizada>True</caracterizada>\r\n" + 
				"            <energiaProducible>5.256478</energiaProducible>\r\n" + 
				"            <energiaProducida>20.58121</energiaProducida>\r\n" + 
				"            <energiaPerdida>0</energiaPerdida>\r\n" + 
				"            <horasFuncionamientoOk>0</horasFuncionamientoOk>\r\n" + 
				"            <energiaNoProducida>0</energiaNoProducida>\r\n" + 
				"            <causa>1</causa>\r\n" + 
				"            <clasificacionTipo>3</clasificacionTipo>\r\n" + 
				"            <clasificacionSubtipo>39</clasificacionSubtipo>\r\n" + 
				"            <observaciones/>\r\n" + 
				"        </indisponibilidad>\r\n" + 
				"    </indisponibilidades>\r\n" + 
				"</afToOcen>";
		processXML(strXML);
		
	}
	/**
	 * Recibe un xml con las tablas a procesar y lanza las correspondientes interfaces
	 * @param strXmlData: XML con las tablas a procesar
	 * @return ArrayList con la respuesta de la PI
	 * @throws CenBusinessRuleException 
	 */
	public static ArrayList processXML(String strXmlData) throws CenBusinessRuleException {
		// strResultado and strDesError start as success values and every catch overwrites them,
		// because the finally block copies whatever they hold into the run row.
		CenRqHeaderData header=null;
		String strXml = "";
		ArrayList aDataOut=new ArrayList();
		CenbdtPiafResult pResult=null;
		String strResultado="Todo OK";
		String strDesError="";
		List vList=null;
		// Set only when a previous run is still open; at that point pResult points at the other
		// run's row, and this flag stops the finally block from writing a result over it.
		boolean booProcess=false;
		Document doc=null;
		try {
			header = CenRqHeaderHelper.getHeaderBDI(CenBdiPiAfInterface.class.getName());
			Log.getInstance().info("**** CenBdiPiAfInterface: XML IN**** --> " + strXmlData);
			
			// Miramos a ver si la procesamiento anterior ya ha acabado.
			vList=CenbdtPiafResult.search(header.getConn(),"ID_EXECUTION = (SELECT MAX(ID_EXECUTION) FROM CENBDT_PIAF_RESULT)","");
			if(!vList.isEmpty()) {
				pResult=(CenbdtPiafResult) vList.get(0);
				if(pResult.isNullResultado()) {
					strResultado = "KO";
					strDesError="La ejecución con ID_EXECUTION = " + pResult.getIdExecution() + " sigue en proceso";
					Log.getInstance().info("La ejecución con ID_EXECUTION = " + pResult.getIdExecution() + " sigue en proceso. Devolvemos KO a PI.");	
					booProcess=true;
					// Leaving the try this way skips the run-row update in finally because
					// booProcess is true, but the connection is still freed.
					throw new CenBusinessRuleException(ERROR_BUSSINES_CODE,strDesError,strDesError);
					
				}
			}
			
			if(!booProcess) {
				pResult=new CenbdtPiafResult();
				pResult.setFechaInicioTs(new Timestamp(new Date().getTime()));
				pResult.setNumNodos(-1);
				// newId assigns ID_EXECUTION before the insert, and insertXmlBd finds the row by
				// that id, so both calls must come first.
				pResult.newId(header.getConn());
				pResult.insert(header.getConn());
				// Insertamos el xml que venga a la base de datos
				insertXmlBd(strXmlData, pResult.getIdExecution(), header);
				
				// Committing here makes the open run row, with its null result, visible to other
				// callers, which is what the in-progress check above relies on.
				header.getConn().commit();
				// Cargamos de la tabla de códigos las interfaces a llamar
				Vector vListInterfaces = CenbdtTabla.search(header.getConn(),"IDTAB = 'TA8'","");
				doc = CenXMLHelper.stringToDOM(strXmlData);

				for (int i=0; i<vListInterfaces.size();i++){
					String strInterfase="";
					String strEtiqueta = "";
					CenbdtTabla pTabla = (CenbdtTabla) vListInterfaces.get(i);
					// Obtenemos la etiqueta según el cod. de interfaz
					strEtiqueta = pTabla.getDes();
					// Obtenemos el cod. de interfaz
					strInterfase = pTabla.getCod();
					
					// Extraemos el nodo de la entidad y lo pasamos a String

					Node nodeEntidad = DOMHelper.getNodeByKey(doc, strEtiqueta);
					
					String strXmlEntidad = CenXMLHelper.nodeToXMLString(nodeEntidad);
					
					// The list returned by callInterfase is discarded; an exception from any
					// interface stops the remaining ones and marks the whole run KO.
					callInterfase(strXmlEntidad, header, strInterfase);
				} // for
				aDataOut.add(strResultado);
			}
			Log.getInstance().info("**** CenBdiPiAfInterface: XML RESULT**** --> " + strXml);
			
		} catch (BusinessRuleException e) {
			// Enviamos un xml indicando que ha habido error en el tratamiento
			strResultado = "KO";
			strDesError=e.getErrorDescription();
			
			// Business errors reuse their own description as both the key and the message.
			throw new CenBusinessRuleException(ERROR_BUSSINES_CODE,e.getErrorDescription(),e.getErrorDescription());
		} catch ( GcqsQuerySystemException e ) {
			Log.getInstance().error(e.getMessage());
			strResultado = "KO";
			strDesError=e.getMessage();
            String sKEY="ErrorWhileOperatingDatabase";
    		throw new CenBusinessRuleException(ERROR_BUSSINES_CODE,sKEY,e.getMessage());
		} catch (SQLException e) {
			Log.getInstance().error(e.getMessage());
            String sKEY=CANT_MAKE_ACTION_IN_TABLE;
            strResultado = "KO";
			strDesError=e.getMessage();
    		throw new CenBusinessRuleException(ERROR_BUSSINES_CODE,sKEY,e.getMessage());
		} catch (InvalidRequest e) {
			Log.getInstance().error(e.getMessage());

            strResultado = "KO";
			strDesError=e.getMessage();
			String sKEY=_KEY_XML_ERROR;
			throw new CenBusinessRuleException(ERROR_BUSSINES_CODE,sKEY,e.getMessage());
		} 
		catch (GcgcCorruptedRegisterException e) {
			Log.getInstance().error(e.getMessage());
            strResultado = "KO";
			strDesError=e.getMessage();
            String sKEY=_REGISTER_WAS_MOD;
            throw new CenBusinessRuleException(ERROR_BUSSINES_CODE,sKEY,e.getMessage());
        } catch (InvalidResult e) {
			Log.getInstance().error(e.getMessage());
            strResultado = "KO";
			strDesError=e.getMessage();
			String sKEY=_KEY_XML_ERROR;
			throw new CenBusinessRuleException(ERROR_BUSSINES_CODE,sKEY,e.getMessage());
		} catch (Exception e) {
			strResultado = "KO";
			strDesError=e.getMessage();
			// header is null when getHeaderBDI itself failed, in which case the raw exception text
			// is used instead of the bundle message.
			throw Exception_helper.convertToCenBusinessRuleException(e,ERROR_BUSSINES_CODE,CEN_ERR_EXECUTING_METHOD,header == null ? e.toString() : header.getErrBundleString("ErrorWhileExecutingMethod"));
		}finally{
			 try {	
			 	// The run row is closed with the recorded result, end date and error text;
			 	// failures while doing so are only logged, so they do not replace the exception
			 	// already propagating.
			 	if(!booProcess && pResult != null) {
					pResult.setResultado(strResultado);
					pResult.setFechaFinExtended(new java.sql.Date(new Date().getTime()));
					pResult.setOptimistLock(pResult.getOptimistLock());
					pResult.setDesError(strDesError);
					pResult.update(header.getConn());
					if (header.getConn() != null) {
						header.getConn().commit();
					}
			 	}
			}catch (SQLException ex) {
	            Log.getInstance().error("[" +
	                                    (new Timestamp(System.
	                    currentTimeMillis())).toString() +
	                                    "]: Error [" + ex.toString() + "]");
	        }catch (GcgcCorruptedRegisterException ex) {
	            Log.getInstance().error("[" +
	                                    (new Timestamp(System.
	                    currentTimeMillis())).toString() +
	                                    "]: Error [" + ex.toString() + "]");
	        }

			// The connection is returned to the pool on every path, including the in-progress
			// rejection.
			if (header != null && header.getConn() != null){
			       liberarConexion(header.getConn());
			}
		}
		return aDataOut;
	}

	/**
	 * Wraps the XML fragment as a single argument labelled xmlEntry, launches the interface
	 * identified by sCodInterfase through CenBdiInterfaceLaunchHelper, and returns the first
	 * element of its output cast to an ArrayList; an empty output list raises
	 * IndexOutOfBoundsException.
	 */
	private static ArrayList callInterfase(String xml, CenRqHeaderData header, String sCodInterfase)throws BusinessRuleException {
		ArrayList inputLabels = new ArrayList();
		ArrayList inputArguments = new ArrayList();
		ArrayList outputData = null;
		ArrayList arrReturn = null;
		Log.getInstance().trace("call Interfase: " + sCodInterfase);
		inputLabels.add("xmlEntry");
		inputArguments.add(xml);
		outputData = CenBdiInterfaceLaunchHelper.launchInterface(header,sCodInterfase,inputArguments,inputLabels);
		
		arrReturn = (ArrayList) outputData.get(0);
		
		Log.getInstance().trace("END call Interfase " + sCodInterfase);
		return arrReturn;
	}


	/** Inserta el Xml de entrada en la BD.
		 * @param strXml[IN] XML de entrada.
		 * @param lIdExecution[IN] ID_EXECUTION pkey del registro en la tabla CENBDT_PIAF_RESULT 
		 * @param header [IN] cabecera de las peticiones
		 */
		public static void insertXmlBd(String strXml, long lIdExecution, CenRqHeaderData header) throws Exception {
			// Insertamos el xml que venga a la base de datos
			ByteArrayOutputStream outXml = new ByteArrayOutputStream();	
			CampoBinarioOracle pCB = new CampoBinarioOracle();  	
			// getBytes without a charset encodes with the platform default, so how non-ASCII
			// characters in the XML are stored depends on the JVM's encoding.
			outXml.write(strXml.getBytes());
		  	// The blob is written into the CENBDT_PIAF_RESULT row selected by ID_EXECUTION, so
		  	// that row must already be inserted on the same connection.
		  	pCB.escribirCampoBinario(outXml,header.getConn(),"CENBDT_PIAF_RESULT", "XML_ENTRADA", "ID_EXECUTION = " + lIdExecution);    	
		}
		
		/**
	     * Cierra y libera la conexion del pool.
	     *
	     */
	    public static void liberarConexion(Connection connection){
	       //Liberacion de recursos
	        Pool refPool = null;
	        refPool = Pool.getInstance();
	        // Releases the connection to the pool named dbcenbdi under this class's name; the new
	        // instance exists only to obtain that name.
	        refPool.freeConnection("dbcenbdi",new CenBdiPiAfInterface().getClass().getName(),connection);
	    }
}
