package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdtThreadSession;
import com.cydenex.ocen.util.CampoBinarioOracle;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Document;

/**
 * <p>
 * Title: CenBdtThreadSessionHelper.java
 * </p>
 * 
 * <p>
 * Description: Clase que permite realizar el manejo de las de los objetos de
 * las sesiones de las tareas ejecutadas desde la interfaz de Pla.
 * </p>
 */
public class CenBdtThreadSessionHelper {
	
	/**
     * <p>
     * Constante que indica un error operando una sesiones de las tareas.
     * </p>
     */
    private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	
	/**
     * <p>
     * Constantes de mensajes de error.
     * </p>
     */
	private static final String ERR_MSG_THREAD_SESSION = "ThreadSessionErr";
	private static final String ERR_MSG_THREAD_SESSION_INSERT = "ThreadSessionErrInsert";
	private static final String ERR_MSG_THREAD_SESSION_DELETE = "ThreadSessionErrDelete";
	private static final String ERR_MSG_THREAD_SESSION_UPDATE = "ThreadSessionErrUpdate";
	
	/**
	 * <p>
	 * Constante de la clase.
	 * </p>
	 */
	private static final String NAME_CLASS = "CenBdtThreadSessionHelper";

    /**
     * <p>
     * Duplica las comillas simples de un valor que se concatena dentro de un
     * literal SQL.
     * </p>
     */
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * <p>
     * Validar la existencia de un hilo enviando como parámetros el llave de
     * session y el tipo que se desea validar.
     * </p>
     * 
     * @param header
     *            El contenedor de datos del header.
     * @param strKeySession
     *            key de sesion del thread que se solicita.
     * @param strType
     *            tipo del thread que se solicita.
     * @return boolean boolean que indica si existe o no el hilo.
     * @throws CenBusinessRuleException
     *             Excepción con regla de negocio.
     */
    public static boolean getExistThread(CenRqHeaderData header, String strKeySession, String strType)
            throws CenBusinessRuleException {
        boolean booExiste = false;
        List lstThread = null;
        Connection conn = null;

        try {
            conn = getConnection(header);
            lstThread = CenbdtThreadSession.search(conn, "KEY_SESSION = '" + escapeSql(strKeySession) + "' AND TYPE = '"
                    + escapeSql(strType) + "'", "");
            if(!lstThread.isEmpty()) {
            	booExiste = true;
            }
        } catch (SQLException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                    CenBdtThreadSessionHelper.ERR_MSG_THREAD_SESSION, Exception_helper.getStackTrace(e));
        } finally {
            freeConnection(header, conn);
        }

        return booExiste;
    }

    /**
     * <p>
     * Inserta una sesion de las tareas, enviando como parametros el llave de
     * session, y el tipo
     * </p>
     * 
     * @param header
     *            El contenedor de datos del header.
     * @param strKeySession
     *            key de sesion del thread que se quiere insertar.
     * @param strType
     *            tipo del thread que se quiere insertar.
     */
    public static synchronized void insertThread(CenRqHeaderData header, String strKeySession, String strType)
            throws CenBusinessRuleException {
        CenbdtThreadSession pThreadSession = new CenbdtThreadSession();
        Connection conn = null;
        try {
            conn = getConnection(header);
            Vector vSession = CenbdtThreadSession.search(conn, "TYPE = '" + escapeSql(strType) + "' AND " + "UPDATE_DATE + "
                    + CenBdiShared.getNumDaysThreadSession() + " < SYSDATE", "");
            for (int i = 0; i < vSession.size(); i++) {
                pThreadSession = (CenbdtThreadSession) vSession.get(i);
                deleteThread(header, pThreadSession.getKeySession(), pThreadSession.getType());
            }
            pThreadSession = new CenbdtThreadSession();
            pThreadSession.newId(conn);
            pThreadSession.setKeySession(strKeySession);
            pThreadSession.setNullMensaje();
            pThreadSession.setStatus(0L);
            pThreadSession.setType(strType);
            pThreadSession.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
            pThreadSession.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
            pThreadSession.setUpdateProgram(NAME_CLASS);
            pThreadSession.setUpdateUser(new Long(header.getUser().getId()).toString());
            pThreadSession.setOptimistLock(new Long(1));
            pThreadSession.setFecHorActTs(new java.sql.Timestamp((new java.util.Date()).getTime()));
            pThreadSession.setOrden(0);
            pThreadSession.insert(conn);
            conn.commit();
        } catch (SQLException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                    CenBdtThreadSessionHelper.ERR_MSG_THREAD_SESSION_INSERT, Exception_helper.getStackTrace(e));
        } finally {
            freeConnection(header, conn);
        }
    }

    /**
     * <p>
     * Borrar un registro de la sesion de las tareas enviando como parametros
     * el llave de sesion,y el tipo
     * </p>
     * 
     * @param header
     *            El contenedor de datos del header.
     * @param strKeySession
     *            key de sesion del thread que se quiere borrar.
     * @param strType
     *            tipo del thread que se quiere borrar.
     */
    public static void deleteThread(CenRqHeaderData header, String strKeySession, String strType)
            throws CenBusinessRuleException {
        List lstThread = null;
        CenbdtThreadSession pThreadSession = null;
        Connection conn = null;

        try {
            conn = getConnection(header);
            lstThread = CenbdtThreadSession.search(conn, "KEY_SESSION = '" + escapeSql(strKeySession) + "' AND TYPE = '"
                    + escapeSql(strType) + "'", "");
            if(!lstThread.isEmpty()){
            	for(int i=0 ; i<lstThread.size() ; i++){
            		pThreadSession = (CenbdtThreadSession) lstThread.get(i);
            		pThreadSession.delete(conn);
            		conn.commit();
            	}
            }
        } catch (SQLException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                    CenBdtThreadSessionHelper.ERR_MSG_THREAD_SESSION_DELETE, Exception_helper.getStackTrace(e));
        } catch (GcgcCorruptedRegisterException cre) {
            throw Exception_helper.convertToCenBusinessRuleException(cre, -100,
            		CEN_ERR_OPERATING_DB, Exception_helper.getStackTrace(cre));
        } finally {
            freeConnection(header, conn);
        }
    }

    /**
     * <p>
     * Actualiza un atributo de un Hilo.
     * </p>
     * 
     * @param header
     *            El contenedor de datos del header.
     * @param strKeySession
     *            key de sesion del Hilo que se quiere actualizar.
     * @param lStatus
     *            estatus de ejecucion del Hilo.
     * @param strMensaje
     *            mensaje del thread, recortado a 100 caracteres.
     * @param strType
     *            tipo del hilo que se quiere actualizar
     * @throws CenBusinessRuleException
     *             Excepción con regla de negocio.
     */
	public static void updateThread(CenRqHeaderData header, String strKeySession, Long lStatus, String strMensaje,
			String strType) throws CenBusinessRuleException {
		List lstThread = null;
		CenbdtThreadSession pThreadSession = null;
		Connection conn = null;

		try {
			conn = getConnection(header);
			lstThread = CenbdtThreadSession.search(conn, "KEY_SESSION = '"
					+ escapeSql(strKeySession) + "' AND TYPE = '" + escapeSql(strType) + "'", "");
			if (!lstThread.isEmpty()) {
				pThreadSession = (CenbdtThreadSession) lstThread.get(0);
                if (strMensaje != null) {
                    pThreadSession.setMensaje(strMensaje.length() <= 100 ? strMensaje
                            : strMensaje.substring(0,97) + "...");
                }else{
                    pThreadSession
                    .setMensaje("Error in processing exception. View log error");
                }
				pThreadSession.setStatus(lStatus);
				pThreadSession.setUpdateDateExtended(new Date((new java.util.Date())
						.getTime()));
				pThreadSession.setUpdateUser(new Long(header.getUser().getId())
						.toString());
				pThreadSession.setOptimistLock(pThreadSession.getOptimistLock());
				pThreadSession.setFecHorActTs(new java.sql.Timestamp(
						(new java.util.Date()).getTime()));
				pThreadSession.update(conn);
				conn.commit();
			}
		} catch (SQLException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e,
					-100,
					CenBdtThreadSessionHelper.ERR_MSG_THREAD_SESSION_UPDATE,
					Exception_helper.getStackTrace(e));
		} catch (GcgcCorruptedRegisterException cre) {
			throw Exception_helper.convertToCenBusinessRuleException(cre,
					-100,
					CEN_ERR_OPERATING_DB, Exception_helper
							.getStackTrace(cre));
		} finally {
			freeConnection(header, conn);
		}
	}

    /**
     * <p>
     * Obtener la informacion de un hilo enviando como parametros el llave de
     * sesion, el tipo de hilo 
     * </p>
     * 
     * @param header
     *            El contenedor de datos del header.
     * @param strKeySession
     *            key de sesion del hilo que se quiere obtener.
     * @param strType
     *            tipo del hilo que se quiere obtener.
     * @return informacion del hilo obtenido, o null si no existe
     * @throws CenBusinessRuleException
     *           Excepcion con regla de negocio.
     */
    public static CenbdtThreadSession getThread(CenRqHeaderData header, String strKeySession, String strType)
            throws CenBusinessRuleException {
        List lstThread = null;
        CenbdtThreadSession pThreadSession = null;
        Connection conn = null;

        try {
            conn = getConnection(header);
            lstThread = CenbdtThreadSession.search(conn, "KEY_SESSION = '" + escapeSql(strKeySession) + "' AND TYPE = '"
                    + escapeSql(strType) + "'", "");
            if(!lstThread.isEmpty()){
            	pThreadSession =(CenbdtThreadSession)lstThread.get(0);
            }
        } catch (SQLException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                    CenBdtThreadSessionHelper.ERR_MSG_THREAD_SESSION, Exception_helper.getStackTrace(e));
        } finally {
            freeConnection(header, conn);
        }

        return pThreadSession;
    }

    /**
     * <p>
     * Obtiene el connection del pool de la aplicación.
     * </p>
     * 
     * @param header
     *            El contenedor de datos del header.
     * @return conn La conexión.
     */
    private static Connection getConnection(CenRqHeaderData header) throws CenBusinessRuleException {
        Pool dbPool = null;
        String dbProfile = null;
        Connection conn = null;

        try {
            dbProfile = CenFilePropertiesHelper.getProfileNameBDI(header.getErrBundle());
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection(dbProfile, CenBdtThreadSessionHelper.class.getName());
            conn.setAutoCommit(false);

        } catch (SQLException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    -100, CEN_ERR_OPERATING_DB,
                    ((CenBdiResourceBundle) header.getErrBundle()).getString(CEN_ERR_OPERATING_DB));
        }
        return conn;

    }

    /**
     * <p>
     * Libera el connection del pool de la aplicación.
     * </p>
     * 
     * @param header
     *            El contenedor de datos del header.
     * @param conn
     *            La conexión.
     */
    private static void freeConnection(CenRqHeaderData header, Connection conn) throws CenBusinessRuleException {
        Pool dbPool = null;
        String dbProfile = null;
        try {
            if( null != conn && ! conn.isClosed() ) {
                dbProfile = CenFilePropertiesHelper.getProfileNameBDI(header.getErrBundle());
                dbPool = Pool.getInstance();
                dbPool.freeConnection(dbProfile, CenBdtThreadSessionHelper.class.getName(), conn);
            }
        } catch (java.sql.SQLException ex) {
            Log.getInstance().error(" Conexión ya cerrada: " + Exception_helper.getStackTrace(ex));
        }
    }
    
    /**
     * Actualiza el XML RESULT del row con la llave que se le pasa, cambia el
     * campo por un XML en formato String.
     * 
     * @param header
     * @param strWhere
     * @param xmlResult
     * 
     * @throws CenBusinessRuleException
     */
    public static void setXMLResultString(CenRqHeaderData header, String strWhere, String xmlResult)
            throws CenBusinessRuleException{
        Connection conn = null;
        CampoBinarioOracle pCB;
        ByteArrayOutputStream szMsg;
        StringBuffer sbBuffer;

        try {
            conn = getConnection(header);
            szMsg = new ByteArrayOutputStream();
            if (xmlResult != null && !"".equals(xmlResult.trim())) {
                byte[] bytes = xmlResult.getBytes();
                szMsg.write(bytes, 0, bytes.length);
            }

            sbBuffer = new StringBuffer(strWhere);
            pCB = new CampoBinarioOracle();
            pCB.escribirCampoBinario(szMsg, conn, "CENBDT_THREAD_SESSION", "XML_RESULT", sbBuffer.toString());
            conn.commit();
        } catch (SQLException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    -100, 
                    CenBdtThreadSessionHelper.ERR_MSG_THREAD_SESSION_UPDATE,
                    Exception_helper.getStackTrace(e));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            freeConnection(header, conn);
        }
    }
    
    /**
     * Actualiza el XML REQUEST del row con la llave que se le pasa, cambia el
     * campo por un XML en formato String.
     * 
     * @param header
     * @param strWhere
     * @param xmlRequest
     * 
     * @throws CenBusinessRuleException
     */
    public static void setXMLRequestString(CenRqHeaderData header, String strWhere, String xmlRequest)
            throws CenBusinessRuleException{
        Connection conn = null;
        CampoBinarioOracle pCB;
        ByteArrayOutputStream szMsg;
        StringBuffer sbBuffer;

        try {
            conn = getConnection(header);
            szMsg = new ByteArrayOutputStream();
            if (xmlRequest != null && !"".equals(xmlRequest.trim())) {
                byte[] bytes = xmlRequest.getBytes();
                szMsg.write(bytes, 0, bytes.length);
            }

            sbBuffer = new StringBuffer(strWhere);
            pCB = new CampoBinarioOracle();
            pCB.escribirCampoBinario(szMsg, conn, "CENBDT_THREAD_SESSION", "XML_REQUEST", sbBuffer.toString());
            conn.commit();
        } catch (SQLException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    -100, 
                    CenBdtThreadSessionHelper.ERR_MSG_THREAD_SESSION_UPDATE,
                    Exception_helper.getStackTrace(e));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            freeConnection(header, conn);
        }
    }
    
    
    /**
     * Actualiza el XML RESULT del row con la llave que se le pasa, cambia el
     * campo por un XML en formato DOM.
     * 
     * @param header
     * @param strWhere
     * @param docResult
     * @throws CenBusinessRuleException
     */
    public static void setXMLResultDocument(CenRqHeaderData header, String strWhere, Document docResult)
            throws CenBusinessRuleException{
        Connection conn = null;
        CampoBinarioOracle pCB;
        ByteArrayOutputStream szMsg;
        StringBuffer sbBuffer;

        try {
            conn = getConnection(header);
            szMsg = new ByteArrayOutputStream();
            DOMHelper.documentToXML(docResult, szMsg);
            
            sbBuffer = new StringBuffer(strWhere);
            pCB = new CampoBinarioOracle();
            pCB.escribirCampoBinario(szMsg, conn, "CENBDT_THREAD_SESSION", "XML_RESULT", sbBuffer.toString());
            conn.commit();
        } catch (SQLException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    -100, 
                    CenBdtThreadSessionHelper.ERR_MSG_THREAD_SESSION_UPDATE,
                    Exception_helper.getStackTrace(e));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            freeConnection(header, conn);
        }
    }
    
    /**
     * Actualiza el XML REQUEST del row con la llave que se le pasa, cambia el
     * campo por un XML en formato DOM.
     * 
     * @param header
     * @param strWhere
     * @param docRequest
     * @throws CenBusinessRuleException
     */
    public static void setXMLRequestDocument(CenRqHeaderData header, String strWhere, Document docRequest)
            throws CenBusinessRuleException{
        Connection conn = null;
        CampoBinarioOracle pCB;
        ByteArrayOutputStream szMsg;
        StringBuffer sbBuffer;

        try {
            conn = getConnection(header);
            szMsg = new ByteArrayOutputStream();
            DOMHelper.documentToXML(docRequest, szMsg);
            
            sbBuffer = new StringBuffer(strWhere);
            pCB = new CampoBinarioOracle();
            pCB.escribirCampoBinario(szMsg, conn, "CENBDT_THREAD_SESSION", "XML_REQUEST", sbBuffer.toString());
            conn.commit();
        } catch (SQLException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    -100, 
                    CenBdtThreadSessionHelper.ERR_MSG_THREAD_SESSION_UPDATE,
                    Exception_helper.getStackTrace(e));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            freeConnection(header, conn);
        }
    }
    
    
    /**
     * Obtiene el String que esta en el campo xml result.
     * 
     * @param header
     * @param strWhere
     * @return
     * @throws CenBusinessRuleException
     */
    public static String getXMLResultString(CenRqHeaderData header, String strWhere)
        throws CenBusinessRuleException{
        Connection conn = null;
        CampoBinarioOracle pCB;
        ByteArrayOutputStream out;
        String strXmlreturn = null;
        try {
            conn = getConnection(header);
            pCB = new CampoBinarioOracle();
            out = new ByteArrayOutputStream();
            pCB.obtenerCampoBinario(out, conn, "CENBDT_THREAD_SESSION", "XML_RESULT", strWhere);

            if (out != null) {
                strXmlreturn = out.toString();
            }
        } catch (SQLException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    -100, 
                    CenBdtThreadSessionHelper.ERR_MSG_THREAD_SESSION_UPDATE, 
                    Exception_helper.getStackTrace(e));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            freeConnection(header, conn);
       }
         return strXmlreturn;
    }
    
    /**
     * Obtiene el String que esta en el campo xml Request.
     * 
     * @param header
     * @param strWhere
     * @return
     * @throws CenBusinessRuleException
     */
    public static String getXMLRequestString(CenRqHeaderData header, String strWhere)
        throws CenBusinessRuleException{
        Connection conn = null;
        CampoBinarioOracle pCB;
        ByteArrayOutputStream out;
        String strXmlreturn = null;
        try {
            conn = getConnection(header);
            pCB = new CampoBinarioOracle();
            out = new ByteArrayOutputStream();
            pCB.obtenerCampoBinario(out, conn, "CENBDT_THREAD_SESSION", "XML_REQUEST", strWhere);

            if (out != null) {
                strXmlreturn = out.toString();
            }
        } catch (SQLException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    -100, 
                    CenBdtThreadSessionHelper.ERR_MSG_THREAD_SESSION_UPDATE, 
                    Exception_helper.getStackTrace(e));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            freeConnection(header, conn);
       }
         return strXmlreturn;
    }
    
    /**
     * Obtiene el xml del campo xml result, en forma de documento.
     * @param header
     * @param strWhere
     * @return
     * @throws CenBusinessRuleException
     */
    public static Document getXMLResultDocument(CenRqHeaderData header, String strWhere)
        throws CenBusinessRuleException{
        Connection conn = null;
        CampoBinarioOracle pCB;
        ByteArrayOutputStream out;
        Document dXmlreturn = null;
        try {
            conn = getConnection(header);
            pCB = new CampoBinarioOracle();
            out = new ByteArrayOutputStream();
            pCB.obtenerCampoBinario(out, conn, "CENBDT_THREAD_SESSION", "XML_RESULT", strWhere);

            if (out != null) {
                dXmlreturn = DOMHelper.stringToDOM(out.toString());
            }
        } catch (SQLException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    -100, 
                    CenBdtThreadSessionHelper.ERR_MSG_THREAD_SESSION_UPDATE, 
                    Exception_helper.getStackTrace(e));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            freeConnection(header, conn);
       }
         return dXmlreturn;
    }
    
    /**
     * Obtiene el xml del campo xml request, en forma de documento.
     * @param header
     * @param strWhere
     * @return
     * @throws CenBusinessRuleException
     */
    public static Document getXMLRequestDocument(CenRqHeaderData header, String strWhere)
        throws CenBusinessRuleException{
        Connection conn = null;
        CampoBinarioOracle pCB;
        ByteArrayOutputStream out;
        Document dXmlreturn = null;
        try {
            conn = getConnection(header);
            pCB = new CampoBinarioOracle();
            out = new ByteArrayOutputStream();
            pCB.obtenerCampoBinario(out, conn, "CENBDT_THREAD_SESSION", "XML_REQUEST", strWhere);

            if (out != null) {
                dXmlreturn = DOMHelper.stringToDOM(out.toString());
            }
        } catch (SQLException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    -100, 
                    CenBdtThreadSessionHelper.ERR_MSG_THREAD_SESSION_UPDATE, 
                    Exception_helper.getStackTrace(e));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            freeConnection(header, conn);
       }
         return dXmlreturn;
    }
    
    /**
     * Obtiene el resultado de una tarea ejecutada enviando como parametros el llave de
     * sesion y el tipo de tarea.
     * 
     * @param header
     *            El contenedor de datos del header.
     * @param strKeySession
     *            key de sesion del hilo que se quiere obtener.
     * @param strType
     *            tipo del hilo que se quiere obtener.
     * @return 1 si esta ejecutado, -2 si tiene mensaje, -1 si supero el tiempo
     *         maximo y 0 en otro caso.
     * @throws CenBusinessRuleException
     *           Excepcion con regla de negocio.
     */
    public static long obtenerResultado(CenRqHeaderData header, String strKeySession, String strType)
    	throws CenBusinessRuleException {
    	long lResultado = 0;
    	Vector vThreadSession = null;
    	Connection conn = null;
    	CenbdtThreadSession threadSession = null;
    	Date daActual = null;

        try {
            conn = getConnection(header);
            
            daActual = new Date((new java.util.Date()).getTime());
            vThreadSession = CenbdtThreadSession.search(conn, "KEY_SESSION = '" + escapeSql(strKeySession) + "' AND TYPE = '"
                    + escapeSql(strType) + "'", "");
            for(int i=0; i<vThreadSession.size(); i++){
            	threadSession = (CenbdtThreadSession)vThreadSession.get(i);
            	if(threadSession.getStatus()==1){
            		lResultado = 1;
            	}else if(threadSession.getStatus()==0){
            		if(!threadSession.isNullMensaje()){
            			lResultado = -2;
            		}else if(difMinutosFecha(threadSession.getFecHorActTs(), daActual)>CenBdiShared.getMinutesThreadSession()) {
            			lResultado = -1;
            		}else{lResultado = 0;}            				
            	}
            }
            
        } catch (SQLException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                    CenBdtThreadSessionHelper.ERR_MSG_THREAD_SESSION, Exception_helper.getStackTrace(e));
        } finally {
            freeConnection(header, conn);
        }
    	return lResultado;
    }
    
    /**
     * <p>
     * Obtiene la diferencia de minutos entre dos fecha.
     * </p>
     * 
     * @param daUpdateDate
     *            fecha última actualización.
     * @param daActual
     *            fecha actual.
     * @return long
     */
    public static long difMinutosFecha(java.sql.Timestamp daUpdateDate, Date daActual){
    	long difMinutos = 0;
    	Calendar cUpdate = null;
    	Calendar cActual = null;
    	long loActMilis = 0;
    	long loUpdMilis = 0;
    	
    	cUpdate = Calendar.getInstance(); 
    	cActual = Calendar.getInstance(); 

    	cUpdate.setTime(daUpdateDate);
    	cActual.setTime(daActual);
    	
		loActMilis = cActual.getTimeInMillis();        
    	loUpdMilis = cUpdate.getTimeInMillis();
    	
    	difMinutos = (loActMilis - loUpdMilis)/(60 * 1000 );        
    	
    	return difMinutos;
    }
    
    /**
     * <p>
     * Inserta una sesion de las tareas, enviando como parametros el llave de
     * session y el tipo, además de la orden en el arreglo de las tareas.
     * </p>
     * 
     * @param header
     *            El contenedor de datos del header.
     * @param strKeySession
     *            key de sesion del thread que se quiere insertar.
     * @param strType
     *            tipo del thread que se quiere insertar.
     * @param loOrden
     *            orden de la tarea en el arreglo de tareas.
     */
    public static synchronized void insertThreadOrden(CenRqHeaderData header, String strKeySession, String strType, long loOrden)
            throws CenBusinessRuleException {
        CenbdtThreadSession pThreadSession = new CenbdtThreadSession();
        Connection conn = null;
        try {
            conn = getConnection(header);
            Vector vSession = CenbdtThreadSession.search(conn, "TYPE = '" + escapeSql(strType) + "' AND " + "UPDATE_DATE + "
                    + CenBdiShared.getNumDaysThreadSession() + " < SYSDATE", "");
            for (int i = 0; i < vSession.size(); i++) {
                pThreadSession = (CenbdtThreadSession) vSession.get(i);
                deleteThread(header, pThreadSession.getKeySession(), pThreadSession.getType());
            }
            pThreadSession = new CenbdtThreadSession();
            pThreadSession.newId(conn);
            pThreadSession.setKeySession(strKeySession);
            pThreadSession.setNullMensaje();
            pThreadSession.setStatus(1L);
            pThreadSession.setType(strType);
            pThreadSession.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
            pThreadSession.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
            pThreadSession.setUpdateProgram(NAME_CLASS);
            pThreadSession.setUpdateUser(new Long(header.getUser().getId()).toString());
            pThreadSession.setOptimistLock(new Long(1));
            pThreadSession.setFecHorActTs(new java.sql.Timestamp((new java.util.Date()).getTime()));
            pThreadSession.setOrden(loOrden);
            pThreadSession.insert(conn);
            conn.commit();
        } catch (SQLException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                    CenBdtThreadSessionHelper.ERR_MSG_THREAD_SESSION_INSERT, Exception_helper.getStackTrace(e));
        } finally {
            freeConnection(header, conn);
        }
    }

    /**
     * <p>
     * Actualiza un la orden del Hilo en el arreglo de tareas concurrentes.
     * </p>
     * 
     * @param header
     *            El contenedor de datos del header.
     * @param strKeySession
     *            key de sesion del Hilo que se quiere actualizar.
     * @param lOrden
     *            orden de ejecucion de la tarea en el arreglo de tareas concurrentes.
     * @param strType
     *            tipo del hilo que se quiere actualizar
     * @throws CenBusinessRuleException
     *             Excepcion con regla de negocio.
     */
	public static void updateOrdenThread(CenRqHeaderData header, String strKeySession, long lOrden,
			String strType) throws CenBusinessRuleException {
		List lstThread = null;
		CenbdtThreadSession pThreadSession = null;
		Connection conn = null;

		try {
			conn = getConnection(header);
			lstThread = CenbdtThreadSession.search(conn, "KEY_SESSION = '"
					+ escapeSql(strKeySession) + "' AND TYPE = '" + escapeSql(strType) + "' AND ORDEN =  " + lOrden, "");
			if (!lstThread.isEmpty()) {
				pThreadSession = (CenbdtThreadSession) lstThread.get(0);
				pThreadSession.setUpdateDateExtended(new Date((new java.util.Date())
						.getTime()));
				pThreadSession.setUpdateUser(new Long(header.getUser().getId())
						.toString());
				pThreadSession.setOptimistLock(pThreadSession.getOptimistLock());
				pThreadSession.setFecHorActTs(new java.sql.Timestamp(
						(new java.util.Date()).getTime()));
				pThreadSession.setOrden(lOrden);
				pThreadSession.update(conn);
				conn.commit();
			}
		} catch (SQLException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e,
					-100,
					CenBdtThreadSessionHelper.ERR_MSG_THREAD_SESSION_UPDATE,
					Exception_helper.getStackTrace(e));
		} catch (GcgcCorruptedRegisterException cre) {
			throw Exception_helper.convertToCenBusinessRuleException(cre,
					-100,
					CEN_ERR_OPERATING_DB, Exception_helper
							.getStackTrace(cre));
		} finally {
			freeConnection(header, conn);
		}
	}
	
    /**
     * <p>
     * Borra un Hilo del arreglo de tareas enviando como parametros
     * el llave de sesion,y el tipo
     * </p>
     * 
     * @param header
     *            El contenedor de datos del header.
     * @param strKeySession
     *            key de sesion del thread que se quiere borrar.
     * @param strType
     *            tipo del thread que se quiere borrar.
     * @param lOrden
     *            orden en el arreglo del tipo del thread que se quiere borrar.
     */
    public static void deleteOrdenThread(CenRqHeaderData header, String strKeySession, String strType, long lOrden)
            throws CenBusinessRuleException {
        List lstThread = null;
        CenbdtThreadSession pThreadSession = null;
        Connection conn = null;

        try {
            conn = getConnection(header);
            lstThread = CenbdtThreadSession.search(conn, "KEY_SESSION = '" + escapeSql(strKeySession) + "' AND TYPE = '"
                    + escapeSql(strType) + "' and ORDEN = " + lOrden, "");
            if(!lstThread.isEmpty()){
            	for(int i=0 ; i<lstThread.size() ; i++){
            		pThreadSession = (CenbdtThreadSession) lstThread.get(i);
            		pThreadSession.delete(conn);
            		conn.commit();
            	}
            }
        } catch (SQLException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                    CenBdtThreadSessionHelper.ERR_MSG_THREAD_SESSION_DELETE, Exception_helper.getStackTrace(e));
        } catch (GcgcCorruptedRegisterException cre) {
            throw Exception_helper.convertToCenBusinessRuleException(cre, -100,
            		CEN_ERR_OPERATING_DB, Exception_helper.getStackTrace(cre));
        } finally {
            freeConnection(header, conn);
        }
    }
	
}
