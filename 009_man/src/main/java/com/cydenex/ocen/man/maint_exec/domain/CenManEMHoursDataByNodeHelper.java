/*
 * Computes work hours per maintenance tree node, or per technical group, on a background thread
 * and stores the built result as XML in the thread-session table. obtainData starts a local thread
 * that first fills the session's lookup maps with obtainListOfTecGroup or obtainListOfNodes. It
 * then runs the hours query through readDataHours, throwQueryHours, setParamsMulti and
 * processQueryOne, which add hours into the CenManEmInfoHours objects held in listOfNodesInfo. The
 * thread takes those objects with getHashHours, drops the session's entries with deleteHoursRead,
 * builds the result with CenManEMHoursDataByNodeService and writes it with status 1. All working
 * data lives in static Hashtables keyed by the session key string, so instances and threads share
 * them, and each step must run after the step that fills the map it reads.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdtThreadSessionHelper;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmQueryHoursDataResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmQueryHoursCostRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmQueryHoursDataResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.util.DateConverse;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;

/**
 * Description: Helper para obtener las horas por nodo y guardar el resultado.<br>
 */
public class CenManEMHoursDataByNodeHelper {

	/**
	 * Initial capacity for the Hashtables and most Vectors created here; they grow past it as
	 * needed.
	 */
	private final static int _INITIAL_SIZE = 10;
	private final static int _INPUT = 0;

	public String toString(){
		return ObjectAnalyzer.toString(this,false,true);
	}

	/**
	 * Constructor
	 * @param dataList tabla con la información de los nodos
	 */
	public CenManEMHoursDataByNodeHelper(Hashtable dataList){
		// Assigns the static map through this, so the table passed in replaces the one that every
		// instance and running thread reads and writes.
		this.listOfNodesInfo = dataList;
	}
    
	/**
	 * Tarea principal, se ejecuta en un thread, para obtener el resultado global y guardarlo.
	 * @param header
	 * @param req
	 * @param lInput
	 * @param rBundle
	 * @param strValue
	 */
	public void obtainData(final CenRqHeaderData header,final ICenmanEmQueryHoursCostRequest req,
			final CenManEmInputParam lInput, final ResourceBundle rBundle,final String strValue)
	throws InvalidRequest, CenBusinessRuleException, SQLException{

		// The connection is borrowed here and released only in the thread's finally block. Only
		// obtainListOfTecGroup uses it; the other steps borrow their own connections.
		final Connection conn = Pool.getInstance().getConnection(
				DB_PROFILE,this.getClass().getName());
		final String strKeySession = strValue;
		// The thread reads this field when it runs, not a copy of it, so a second call on the same
		// instance before the first thread finishes can change the header the earlier thread uses.
		this.rqHeader = header;

		//Creacion del threat
		class ThreadHours extends Thread {
			public void run(){
				// The steps must keep this order. The map-building call creates the session
				// entries that the hours query and getHashHours read, and deleteHoursRead must
				// come after getHashHours or the result table would already be gone.
				try {
					//Si se obtienen los grupos técnicos se usa otro algoritmo

					if(lInput.getReadGroupTec()) {
						// Group mode: entries are keyed by ROWNUM and found by group code through
						// listOfTechGroup.
						obtainListOfTecGroup(conn,lInput,strKeySession);
					} else {
						// Element mode: builds the map from each element to its main nodes in
						// listOfNodes.
						obtainListOfNodes(lInput,strKeySession);
					}


					readDataHours(lInput,strKeySession);

					Hashtable listOfData = getHashHours(strKeySession);

					// Removes this session from all four static maps; the local listOfData still
					// holds the info objects for buildResult.
					deleteHoursRead(strKeySession);

					ICenmanEmQueryHoursDataResult result= (ICenmanEmQueryHoursDataResult)new CenmanEmQueryHoursDataResultDOMImpl();
					result = (ICenmanEmQueryHoursDataResult) CenManEMHoursDataByNodeService.buildResult(listOfData,rBundle);

					//Grabacion del resultado en SCE_BD
					result.setCountry(rqHeader.getCountry());
					result.setLanguage(rqHeader.getLanguage());
					result.setMethod(req.getMethod());
					result.setUser(req.getUser());
					result.setProfile(req.getProfile());
					//TODO: Comprobar valores null en los ID´s de la sesion
					result.setSessionId(req.getSessionId());
					result.setSessionAuthorityId(req.getSessionAuthorityId());
					
					Document doResult = DOMHelper.stringToDOM(result.toString());
					// The stored row is found by session key and the fixed type. escapeLiteral
					// doubles single quotes, so a key of ab'c becomes ab''c inside the literal.
					String strWhere = "KEY_SESSION = '" + escapeLiteral(strKeySession) +"' AND TYPE = '"+escapeLiteral(strType) + "'";
					//TODO: No olvidar añadir -1 en caso de no existir el valor.
					CenBdtThreadSessionHelper.setXMLResultDocument(rqHeader,strWhere,doResult);
					//Como todo ha ido bien, ponemos STATUS=1 para ese proceso y el código de mensaje a ""
					CenBdtThreadSessionHelper.updateThread(rqHeader,strKeySession,new Long(1),"", strType);

				} catch (CenBusinessRuleException ex) {
					// On any caught failure the error is only logged: no result document is
					// written, the thread status is not set to 1, and the connection is still
					// freed below.
					Log.getInstance().error(ex.toString());
				} catch (SQLException ex) {
					Log.getInstance().error(ex.toString());
				} catch (InvalidResult ex) {
					Log.getInstance().error(ex.toString());
				} catch (InvalidRequest ex) {
					Log.getInstance().error(ex.toString());
				} finally{
					Pool.getInstance().freeConnection(DB_PROFILE,this.getClass().getName(),conn);
				}
			}
		}
		ThreadHours tHour = new ThreadHours();
		// obtainData returns as soon as the thread starts; progress and the stored result are read
		// later by session key.
		tHour.start();
	}

	/**
	 * Método para obtener el avance del proceso
	 * @param strId: valor de sesión
	 * @return
	 */
	public int obtainHoursRead(String strId) {
		// Returns the count stored for the session, or 0 when there is no entry.
		Integer nCont = (Integer) this.hashHours.get(strId);
		if(nCont==null)
			nCont = 0;
		return(nCont.intValue());
	}

	/**
	 * Borra los datos obtenidos en la lectura de datos 
	 * @param strId: el identificador de la sesión
	 */
	public void deleteHoursRead(String strId) {
		// Removing an absent key does nothing, so an unknown session is harmless, but a null id
		// makes Hashtable throw NullPointerException.
		hashHours.remove(strId);
		listOfNodes.remove(strId);
		listOfNodesInfo.remove(strId);
		listOfTechGroup.remove(strId);
	}



	/**
	 * Lanza la consulta de horas para la sesión indicada
	 * @param lInput
	 * @param strId
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	private void readDataHours(CenManEmInputParam lInput,String strId) 
	throws CenBusinessRuleException, SQLException {
		throwQueryHours(lInput,strId);
	}    

	/**
	 * Devuelve el resultado de la búsqueda 
	 * @param strId
	 * @return
	 */
	public Hashtable getHashHours(String strId) {
		// Returns the session's table of CenManEmInfoHours, keyed by element id or by ROWNUM. It
		// is null before any list was built or after deleteHoursRead has run.
		return (Hashtable)listOfNodesInfo.get(strId);
	}    

	/**
	 * Permite cargar la lista de los recursos en caso de que se utilicen los grupos
	 * @param conn
	 * @param lInput
	 * @param strId
	 * @throws SQLException
	 */
	private void obtainListOfTecGroup(Connection conn,CenManEmInputParam lInput,String strId) 
	throws SQLException{
		ResultSet result = null;
		PreparedStatement prepStatement = null;
		CenManEmInfoHours info=null;
		
		Hashtable gridAux = new Hashtable (_INITIAL_SIZE);
		Hashtable gridDataAux = new Hashtable(_INITIAL_SIZE);

		//Seleccionamos los recursos
		String strQuery = "SELECT ROWNUM, CODIGO, DESCRIPCION" +
		" FROM CENBDT_V_GRUPO_TECNICO" +
		" WHERE (CODIGO = ? OR 0  = ? )";
		// The filter flag binds to 0 = ?. With 0 that test is true and every group row is
		// returned; with any other value only the row whose CODIGO equals the given code is
		// returned.
		prepStatement = conn.prepareStatement(strQuery);
		prepStatement.setString(1,lInput.getCodGrupoTec());
		prepStatement.setLong(2,lInput.getFilterGrupoTec());    
		result = prepStatement.executeQuery();

		try {
			// Each row becomes one result entry keyed by its ROWNUM, and gridAux maps the group
			// code back to that key so processQueryOne can find the entry from a group code. For
			// example, code G1 on row 3 gives gridAux G1 to 3 and gridDataAux 3 to an info with
			// code G1.
			while (result.next()) {
				long id = result.getLong("ROWNUM");
				String strCode = result.getString("CODIGO");
				// wasNull refers to CODIGO, the last column read, so rows without a code are
				// skipped.
				if(!result.wasNull()) {
					info = new CenManEmInfoHours();
					info.setIdSecuencialElementos(new Long(id));
					info.setCodFuncional(result.getString("CODIGO"));
					info.setDesFuncional(result.getString("DESCRIPCION"));
					info.setCodGrupoTec(result.getString("CODIGO"));
					gridDataAux.put(new Long(id),info);

					gridAux.put(strCode,new Long(id));
				}//Fin del if(!result.wasNull())
			} //Fin del while
			// Both maps are published only after the whole result set is read, and they replace
			// any earlier entry for the same session.
			listOfTechGroup.put(strId,gridAux);
			listOfNodesInfo.put(strId,gridDataAux);

			//Cerramos
			prepStatement.close();
			result.close();
		} catch (SQLException ex) {
			throw ex;
		}            
	}

	/**
	 * Query del árbol de nodos filtrado por clase de elemento
	 * @return
	 */
	private StringBuffer makeNormalQuery() {
		// Oracle hierarchical query with two placeholders, the start element id and an element
		// class code. It finds every element in the start element's subtree whose inventory class
		// matches, then expands the subtree below each one with those elements at NIVEL 1. Each
		// row is joined to CENMAN_INV_MANTENIMIENTO for its technical group.
		StringBuffer strBuff = new StringBuffer(1500);
		strBuff.append("SELECT AUX.*,        CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO");
		strBuff.append("        FROM        (SELECT LEVEL AS NIVEL, ID_SECUENCIAL_ELEMENTOS,");       
		strBuff.append("        ID_SECUENCIAL_INVENTARIO,        COD_FUNCIONAL, NOM_FUNCIONAL ");     
		strBuff.append("       FROM CENBDE_V_ELEMENTOS         START WITH ID_SECUENCIAL_ELEMENTOS IN (                ");
		strBuff.append("SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ");
		strBuff.append("                 FROM CENBDE_V_ELEMENTOS ,                 CENBDE_V_INVENTARIO ,");
		strBuff.append("                      ( SELECT ELEM1.ID_SECUENCIAL_ELEMENTOS                        FROM ");
		strBuff.append("                      CENBDE_V_ELEMENTOS ELEM1                     START WITH ELEM1.ID_SECUENCIAL_ELEMENTOS = ?");
		strBuff.append("                     CONNECT BY PRIOR COD_FUNCIONAL =                        COD_FUNCIONAL_PADRE ) TABLA               ");                                     
		strBuff.append("WHERE                ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO =                CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO )");                 
		strBuff.append("               AND ( CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO = ?)                AND ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =                TABLA.ID_SECUENCIAL_ELEMENTOS ))         ");
		strBuff.append("CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) AUX,          CENMAN_INV_MANTENIMIENTO       ");                         
		strBuff.append("WHERE                  (CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO =        AUX.ID_SECUENCIAL_INVENTARIO)");

		
		return strBuff;
	}

	/**
	 * Query del árbol de nodos a partir de un único elemento
	 * @return
	 */
	private StringBuffer makeSingleQuery() {
		// Hierarchical query with one placeholder, the start element id. It returns that element
		// at NIVEL 1 and every element below it, each joined to CENMAN_INV_MANTENIMIENTO for its
		// technical group.
		StringBuffer strBuff = new StringBuffer(1000);
		strBuff.append(" SELECT AUX.*, CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO FROM");    
		strBuff.append(" ( SELECT LEVEL AS NIVEL,ELEM1.ID_SECUENCIAL_ELEMENTOS, ");
		strBuff.append(" ELEM1.ID_SECUENCIAL_INVENTARIO, COD_FUNCIONAL, NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS ELEM1 ");
		strBuff.append("START WITH ELEM1.ID_SECUENCIAL_ELEMENTOS = ? ");
		strBuff.append("CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE )AUX,          ");
		strBuff.append("CENMAN_INV_MANTENIMIENTO ");
		strBuff.append("WHERE (CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = AUX.ID_SECUENCIAL_INVENTARIO)");
		
		return strBuff;  
	}


	/**
	 * Funciona para obtener el listado de los nodos alojándolos en el objeto correspondiente
	 * @param lInput
	 * @param strId
	 * @throws SQLException
	 */
	private void obtainListOfNodes(CenManEmInputParam lInput,String strId) 
	throws SQLException{
		ResultSet result = null;
		PreparedStatement prepStatement = null;
		StringBuffer strBuff;
		String strStat;
		long nivel,id,mainId=0;

		Connection conn = Pool.getInstance().getConnection(DB_PROFILE,
				this.getClass().getName());

		Hashtable gridAux = new Hashtable (_INITIAL_SIZE);
		Hashtable gridDataAux = new Hashtable(_INITIAL_SIZE);
		Vector listOfMainIds = null;
		int cont = 0;
		boolean booOneId = false;
		CenManEmInfoHours info=null;

		
		try {
			// booOneId ends true only when the class code is null or blank, which selects the
			// single-subtree query with one parameter; otherwise the class-filtered query with two
			// parameters is used.
			if(lInput.getCodElem()!=null && !lInput.getCodElem().trim().equals(""))
				booOneId = false;
			else
				booOneId = true; 

			//Lee el árbol de nodos
			if(!booOneId){
				strBuff = makeNormalQuery();
				strStat = strBuff.toString();
				prepStatement = conn.prepareStatement(strStat);
				prepStatement.setLong(1,lInput.getIdElem());
				prepStatement.setString(2,lInput.getCodElem());
			} else {
				strBuff = makeSingleQuery();
				strStat = strBuff.toString();
				prepStatement = conn.prepareStatement(strStat);
				prepStatement.setLong(1,lInput.getIdElem());
			}

			result = prepStatement.executeQuery();

			cont = 0;
			// mainId carries over between rows, so every row is credited to the latest NIVEL 1 row
			// seen. The map is right only if each root comes before its descendants in the result.
			while (result.next()) {
				nivel = result.getLong("NIVEL");
				id = result.getLong("ID_SECUENCIAL_ELEMENTOS");
				// wasNull refers to ID_SECUENCIAL_ELEMENTOS; rows with no id are skipped but are
				// still counted in cont.
				if(!result.wasNull()) {
					//Si es el raíz lo insertamos en la lista de nodos
					//principales
					if(nivel == 1 && !booOneId){
						// Each NIVEL 1 row is a main node and gets its own info entry to receive
						// hours.
						mainId = id;
						info = new CenManEmInfoHours();
						info.setIdSecuencialElementos(new Long(id));
						info.setCodFuncional(result.getString("COD_FUNCIONAL"));
						info.setDesFuncional(result.getString("NOM_FUNCIONAL"));
						info.setCodGrupoTec(result.getString("COD_GRUPO_TECNICO"));
						gridDataAux.put(new Long(id),info);
					}else if(nivel == 1 && booOneId) {
						// In single mode the only main node is the requested element, and its info
						// entry is created only for the row whose id equals it.
						mainId = lInput.getIdElem();
						if(mainId == id) {
							id = lInput.getIdElem();
						info = new CenManEmInfoHours();
						info.setIdSecuencialElementos(new Long(id));
						info.setCodFuncional(result.getString("COD_FUNCIONAL"));
						info.setDesFuncional(result.getString("NOM_FUNCIONAL"));
						info.setCodGrupoTec(result.getString("COD_GRUPO_TECNICO"));
						gridDataAux.put(new Long(id),info);
					}
					}

					//Si ya existe se añade al vector de claves
					if(gridAux.containsKey(new Long(id))) {
						// gridAux maps each element id to the main nodes whose subtree contains
						// it, including the main node itself. An element reached from two roots,
						// such as 30 below root 20, which is itself below root 10, ends with the
						// vector [10, 20], and its hours are added to both.
						listOfMainIds =(Vector)gridAux.get(new Long(id));
						listOfMainIds.addElement(new Long(mainId));
					}else{
						listOfMainIds = new Vector(_INITIAL_SIZE);
						listOfMainIds.add(new Long(mainId));
						gridAux.put(new Long(id),listOfMainIds); 
					}
				}//if(!result.wasNull())
				cont++;
			} //Fin del while
			
			// Published only after all rows are read, replacing any earlier entry for the session.
			this.listOfNodes.put(strId,gridAux);
			listOfNodesInfo.put(strId,gridDataAux);
			Log.getInstance().trace("Termina de escribir datos "+cont+"  " + new java.util.Date());

			//Cerramos
			prepStatement.close();
			result.close(); 
		} catch (SQLException ex) {
			throw ex;
		} finally{
			Pool.getInstance().freeConnection(DB_PROFILE,
					this.getClass().getName(),conn);
		}
	}

	/**
	 * Construye la query de horas
	 * @param booOneId
	 * @return
	 */
	private StringBuffer buildQueryHours(boolean booOneId) {
		// Builds one output row per work report (ID_PARTE). HORAS_PROPIAS sums own staff hours,
		// and HORAS_CONTRATA adds the admin, UUOO and tanto alzado sums, each wrapped in NVL so a
		// missing table contributes 0. For example, 3 own, 2 admin and 1 UUOO hours give
		// HORAS_PROPIAS 3 and HORAS_CONTRATA 3. PLANTA is the NOM_FUNCIONAL of the element's
		// id_planta.
		StringBuffer strBuff = new StringBuffer(1000);
		strBuff.append(" SELECT ID_PARTE, NVL((SELECT SUM( " +
				"NVL( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS, 0)) ");
		strBuff.append("FROM CENMAN_EM_PARTE_RRHH_PROPIO WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE =  " +
				"TABLA.ID_PARTE) ,0 ) AS HORAS_PROPIAS, NVL((SELECT " +
				"SUM(NVL( CENMAN_EM_PARTE_ADMIN.NUM_HORAS_TOTAL, 0)) ");
		strBuff.append("FROM CENMAN_EM_PARTE_ADMIN WHERE CENMAN_EM_PARTE_ADMIN.ID_PARTE =  " +
				"TABLA.ID_PARTE ),0)+ NVL((SELECT SUM(NVL( CENMAN_EM_PARTE_TOTAL_UUOO.NUM_HORAS, 0)) " +
				"FROM CENMAN_EM_PARTE_TOTAL_UUOO WHERE CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE =  " +
				"TABLA.ID_PARTE ),0) ");
		strBuff.append("+ NVL((SELECT SUM(NVL( CENMAN_EM_PARTE_TANTO_ALZADO.NUM_HORAS, 0)) " +
				"FROM CENMAN_EM_PARTE_TANTO_ALZADO " +
				"WHERE CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE =  " +
				"TABLA.ID_PARTE ),0) AS HORAS_CONTRATA, " +
				"ID_SECUENCIAL_ELEMENTOS, COD_GRUPO_TECNICO, PLANTA FROM ( ");
		strBuff.append("SELECT CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS , ");
		strBuff.append("CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE , CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO, (select NOM_FUNCIONAL from " +
				"cenbde_v_elementos, CENMAN_INV_elementos where cenbde_v_elementos.id_secuencial_elementos =  " +
				"CENMAN_INV_elementos.id_planta and CENMAN_INV_elementos.id_secuencial_elementos =  " +
				"CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS) AS PLANTA ");
		strBuff.append("FROM   CENMAN_INV_MANTENIMIENTO , CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_PARTE_TRABAJO,");
		// Q2 is the set of elements in scope. This form has four placeholders: the start element
		// id, the group-not-null flag, the group code and the group filter flag. A flag of 0 makes
		// its 0 = ? test true and switches that condition off.
		if(booOneId){
			strBuff.append(" (SELECT TABLA.ID_SECUENCIAL_ELEMENTOS " +
					" FROM CENMAN_INV_MANTENIMIENTO,  ( SELECT ELEM1.ID_SECUENCIAL_ELEMENTOS, ELEM1.ID_SECUENCIAL_INVENTARIO " +
					"       FROM CENBDE_V_ELEMENTOS ELEM1        START WITH ELEM1.ID_SECUENCIAL_ELEMENTOS = ? " +
					"CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE )TABLA " +
					" WHERE CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO =  TABLA.ID_SECUENCIAL_INVENTARIO  " +
					"AND ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO IS NOT NULL OR 0 = ?) " +
					" AND ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO = ? OR 0=?))" +
					" Q2"); 
		} else {
			// Class-filtered form with the same subtree logic as makeNormalQuery. It has five
			// placeholders: the start element id, the class code, then the same three group
			// placeholders.
			strBuff.append(" (SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
					" FROM CENBDE_V_ELEMENTOS, CENMAN_INV_MANTENIMIENTO,   " +
					" ( SELECT ID_SECUENCIAL_ELEMENTOS     " +
					" FROM CENBDE_V_ELEMENTOS   START WITH ID_SECUENCIAL_ELEMENTOS IN (      " +
					" SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS      " +
					" FROM CENBDE_V_ELEMENTOS ,           CENBDE_V_INVENTARIO ,           ( SELECT ELEM1.ID_SECUENCIAL_ELEMENTOS" +
					"             FROM CENBDE_V_ELEMENTOS ELEM1              START WITH ELEM1.ID_SECUENCIAL_ELEMENTOS = ? " +
					"             CONNECT BY PRIOR COD_FUNCIONAL = " +
					"             COD_FUNCIONAL_PADRE ) TABLA      " +
					" WHERE        CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = " +
					"        CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO AND         " +
					"( CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO = ? ) AND        " +
					" ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =        TABLA.ID_SECUENCIAL_ELEMENTOS ))    " +
					"CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) AUX " +
					"WHERE ( CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = " +
					"CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) AND  " +
					"CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = AUX.ID_SECUENCIAL_ELEMENTOS " +
					"AND ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO IS NOT NULL OR 0 = ?) " +
					"AND ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO = ? OR 0=?))" +
					"Q2");
		}
		// Fourteen placeholders follow: value and flag pairs for service, work type, programmed
		// flag and project, then begin, end and flag twice for the dates. Because AND binds
		// tighter than OR, a report is kept by its FEC_EJECUCION when that is set and by the
		// order's FEC_REAL_FINAL_TS otherwise.
		strBuff.append(" WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT =  CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) " +
				"AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0 = ?) " +
				"AND ( CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = ? OR 0 = ?) " +
				"AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO = ? OR 0 = ?) " +
				"AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0 = ? ) " +
				"AND ( ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION BETWEEN  ( ? ) " +
				"AND ( ? ) OR 0 = ?) AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NOT NULL " +
				"OR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS BETWEEN  ( ? ) " +
				"AND ( ? ) OR 0 = ?) AND CENMAN_EM_OT_PARTE_TRABAJO. FEC_EJECUCION IS NULL ) " +
				"AND ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS =  " +
				"Q2.ID_SECUENCIAL_ELEMENTOS ) " +
				"AND ( CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = " +
				"CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO )" +
				")" +
				" TABLA");
		
		return strBuff;
	}

	
	/**
	 * Función para hacer la consulta de las horas y almacenar éstas en el objeto 
	 * correspondiente al nodo raíz. Tiene en cuenta que el objeto raíz también es un nodo.
	 * @param lInput
	 * @param strId
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	private void throwQueryHours(CenManEmInputParam lInput,String strId) 
	throws SQLException, CenBusinessRuleException{
		StringBuffer strBuff;
		String strStat;
		boolean boOneId = false;
		
		Connection conn = Pool.getInstance().getConnection(DB_PROFILE,
				this.getClass().getName());    

		//Contruimos la query
		if(lInput.getCodElem()!=null && !lInput.getCodElem().trim().equals(""))
			boOneId = false;
		else
			boOneId = true;

		// With getFilterElem 0 the single-subtree form is always used, and setParamsMulti then
		// binds no class code. The query shape and the parameter layout both follow filterElem and
		// boOneId, so they must be changed together.
		if(lInput.getFilterElem()==0) {
			strBuff = buildQueryHours(true);
		} else {
			strBuff = buildQueryHours(boOneId);    	
		}

		try {
			//Hacemos la query
			strStat = strBuff.toString();
			PreparedStatement prepStatement = conn.prepareStatement(strStat);

			// Example: a class code of X with filterElem 1 gives the class form with 19
			// placeholders and cont 1; filterElem 0 gives 18 placeholders and cont 0.
			setParamsMulti(prepStatement,lInput,boOneId);

			Log.getInstance().trace("Empieza consulta horas " + new java.util.Date());
			ResultSet result = prepStatement.executeQuery();
			Log.getInstance().trace("Termina consulta horas " + new java.util.Date());

			//Agrega el resultado al objeto de nodos
			processQueryOne(result,strId,lInput);

			Log.getInstance().trace("Termina de colocar datos " + new java.util.Date());

			//Cerramos
			prepStatement.close();
			result.close();
		}catch (CenBusinessRuleException ex1) {
			throw ex1;
		} catch (SQLException ex2) {
			throw ex2;
		} catch (Exception e) {
			// Any other exception is printed and passed on as an SQLException, so the caller does
			// not go on with the data built so far.
			e.printStackTrace();
			throw new SQLException(e.toString());
		} finally{
			// The connection goes back to the pool whether the query succeeds or fails.
			Pool.getInstance().freeConnection(DB_PROFILE,
					this.getClass().getName(),conn);
		}
	}

	/**
	 * Asigna los valores necesarios a la query de obtención de horas
	 * @param prepStatement
	 * @param lInput
	 * @param boOneId
	 * @throws Exception
	 */
	private void setParamsMulti(PreparedStatement prepStatement,CenManEmInputParam lInput, boolean boOneId) 
	throws Exception{    	
		// cont shifts every later index by one when the class code is bound at position 2.
		int cont = 0;

		// Position 1 is always the start element id, the first placeholder in both Q2 forms.
		prepStatement.setLong(1,lInput.getIdElem());

		if(!boOneId && lInput.getFilterElem()!=0) {
			prepStatement.setString(2,lInput.getCodElem());
			cont = 1;
		}

		// The value at 2+cont feeds COD_GRUPO_TECNICO IS NOT NULL OR 0 = ?. In group mode it is 1,
		// which keeps only rows with a group, since hours are then looked up by group code; 0 lets
		// rows without a group through.
		if(lInput.getFilterElem()==0) {
			prepStatement.setLong(2+cont,1); //Para validar el filtro 
		} else {
			prepStatement.setLong(2+cont,0); 
		}

		// Outside group mode the group filter flag is bound as 0, so the SQL does not filter by
		// group code and processQueryOne applies getFilterGrupoTec per node instead.
		if(lInput.getFilterElem()==0) {
			prepStatement.setString(3+cont,lInput.getCodGrupoTec()); 
			prepStatement.setLong(4+cont,lInput.getFilterGrupoTec());
		} else {
			prepStatement.setString(3+cont,lInput.getCodGrupoTec()); 
			prepStatement.setLong(4+cont,0);
		}

		prepStatement.setString(5+cont,lInput.getCodService());
		prepStatement.setLong(6+cont,lInput.getFilterService());
		prepStatement.setLong(7+cont,lInput.getIdTipoTbjo());
		prepStatement.setLong(8+cont,lInput.getFilterTipoTbjo());
		prepStatement.setLong(9+cont,lInput.getFlgProgram());
		prepStatement.setLong(10+cont,lInput.getFilterProgram());
		prepStatement.setLong(11+cont,lInput.getIdProyect());
		prepStatement.setLong(12+cont,lInput.getFilterProyect());
		// Both date pairs use the same begin and end strings, parsed by DateConverse; they are
		// parsed even when the date filter flag is 0.
		prepStatement.setDate(13+cont,new java.sql.Date(DateConverse.stringToDate(lInput.getBeginDate()).getTime()));
		prepStatement.setDate(14+cont,new java.sql.Date(DateConverse.stringToDate(lInput.getEndDate()).getTime()));
		prepStatement.setLong(15+cont,lInput.getFilterDate());
		prepStatement.setDate(16+cont,new java.sql.Date(DateConverse.stringToDate(lInput.getBeginDate()).getTime()));
		prepStatement.setDate(17+cont,new java.sql.Date(DateConverse.stringToDate(lInput.getEndDate()).getTime()));
		prepStatement.setLong(18+cont,lInput.getFilterDate());

	}

	/**
	 * Rellena los datos obtenidos de horas y los agrega a los nodos 
	 * @param queryResult
	 * @param strId
	 * @param lInput
	 * @throws SQLException
	 */
	private void processQueryOne(ResultSet queryResult,String strId,
			CenManEmInputParam lInput) 
	throws SQLException{
		Long id  = new Long(0);
		Long idMain = new Long(0);
		Vector listOfMainIds = new Vector(_INITIAL_SIZE);
		Double doValue= new Double(0);
		Hashtable localNodes;


		// Holds the session's info entries, keyed by element id in element mode or by ROWNUM in
		// group mode.
		Hashtable localHash = (Hashtable)listOfNodesInfo.get(strId);
		//Si se obtienen los grupos técnicos se usa otro algoritmo
		if(!lInput.getReadGroupTec() && lInput.getFilterElem()!=1) {
			// listOfTechGroup is used only when getReadGroupTec is true and getFilterElem is 0;
			// every other combination reads the element map from listOfNodes.
			localNodes = (Hashtable)listOfNodes.get(strId);
		}else {
			if(lInput.getFilterElem()==0)
				localNodes = (Hashtable)listOfTechGroup.get(strId);
			else
				localNodes = (Hashtable)listOfNodes.get(strId);
		}


		while (queryResult.next()) {
			if(lInput.getFilterElem()==0) {
				//Obtengo el id desde el grupo técnico
				String strCodGrupoTec=queryResult.getString("COD_GRUPO_TECNICO");
				// Group mode: the row's group code maps to its ROWNUM key, which becomes both id
				// and the only main id, so the hours go to the direct totals. Rows with no group
				// or an unknown group leave the list empty and add nothing.
				if(strCodGrupoTec!=null){
					id = (Long)localNodes.get(strCodGrupoTec);
					if(id!=null){
						idMain = id;
						listOfMainIds.add(id);
					}
				}
			}	else {
				//Obtengo la lista de nodos principales desde el elemento
				id = new Long(queryResult.getLong("ID_SECUENCIAL_ELEMENTOS")); 
				// Element mode: listOfMainIds becomes the vector stored in the node map, or null
				// when the element is not in the tree, in which case the row is skipped.
				listOfMainIds=(Vector)localNodes.get(id); 
			}


			//Recorremos los nodos principales a los cuales habrá que sumarle los valores
			if(listOfMainIds!=null) {


				for (int i=0;i<listOfMainIds.size();i++){
					boolean boAdd = false;

					idMain = (Long) listOfMainIds.elementAt(i);
					//Tomo el objeto del nodo
					CenManEmInfoHours info = (CenManEmInfoHours)localHash.get(idMain);

					// A null group code becomes an empty string so the equals calls below do not
					// fail.
					if(info.getCodGrupoTecnico()==null)
						info.setCodGrupoTec("");

					//Planta del elemento, vacía si se agrupa por grupo técnico
					if(lInput.getFilterElem()==0) {
						// The plant is overwritten on every row, so a node ends up with the PLANTA
						// of the last row that reaches it in this loop.
						info.setCentral("");
					} else {
						info.setCentral(queryResult.getString("PLANTA"));
					}
					// When the row's element is the main node itself, its hours count as direct
					// hours, unless the group filter is on and the node's group differs from the
					// requested one.
					if(id.longValue()==idMain.longValue()) {
						if(lInput.getFilterGrupoTec()==1 && 
								info.getCodGrupoTecnico().equals(lInput.getCodGrupoTec()))
							boAdd = true;
						else if(lInput.getFilterGrupoTec()==1 && 
								!info.getCodGrupoTecnico().equals(lInput.getCodGrupoTec()))
							boAdd = false;
						else
							boAdd = true;

						if(boAdd) {
							//Propias
							doValue = new Double(queryResult.getDouble("HORAS_PROPIAS"));
							// Hours accumulate across rows: direct own hours of 2.0 plus
							// HORAS_PROPIAS 1.5 give 3.5, and the total is recomputed from own
							// plus contract hours each time.
							info.setDirectOwnHours(
									new Double(info.getDirectOwnHours().doubleValue() + doValue.doubleValue()));
							//Contrata

							doValue = new Double(queryResult.getDouble("HORAS_CONTRATA"));
							info.setDirectAnotherHours(
									new Double(info.getDirectAnotherHours().doubleValue() + doValue.doubleValue()));          		

							//Total
							info.setTotalDirectHours(
									new Double(info.getDirectOwnHours().doubleValue() + info.getDirectAnotherHours().doubleValue()));          		
						}
					} else {
						// Descendant row: in group-reading mode, a node whose group differs from
						// the requested one has its dependent hours set back to 0 instead of added
						// to.
						if(lInput.getReadGroupTec() &&
								!info.getCodGrupoTecnico().equals(lInput.getCodGrupoTec())) {
							info.setDepOwnHours(new Double(0));
							info.setDepAnotherHours(new Double(0));
							info.setTotalDepHours(new Double(0));
						} else {
							// With the group filter on, hours are added when either the main
							// node's group or the row's group equals the requested code; with the
							// filter off, every descendant row is added.
							if(lInput.getFilterGrupoTec()==1) {
								if(info.getCodGrupoTecnico().equals(lInput.getCodGrupoTec()))
									boAdd = true;
								else {
									String strCodGrupoTec=queryResult.getString("COD_GRUPO_TECNICO");
									if(strCodGrupoTec!=null){
										if(strCodGrupoTec.equals(lInput.getCodGrupoTec()))
											boAdd = true;
									}
								}
							} else
								boAdd = true;

							if(boAdd) {
								//Propias
								doValue = new Double(queryResult.getDouble("HORAS_PROPIAS"));
								info.setDepOwnHours(
										new Double(info.getDepOwnHours().doubleValue() + doValue.doubleValue()));
								//Contrata
								doValue = new Double(queryResult.getDouble("HORAS_CONTRATA"));
								info.setDepAnotherHours(
										new Double(info.getDepAnotherHours().doubleValue() + doValue.doubleValue()));          		

								//Total
								info.setTotalDepHours(
										new Double(info.getDepOwnHours().doubleValue() + info.getDepAnotherHours().doubleValue()));          		
							}
						}
					}
				} //Fin del for  
			}
			// A fresh vector for each row keeps group mode from crediting the ids of earlier rows
			// again.
			listOfMainIds = new Vector();
		} //Fin del while
	}

	/**
	 * Escapa las comillas simples de un valor para incluirlo en un literal SQL
	 * @param value
	 * @return
	 */
	private static String escapeLiteral(String value) {
		// String.valueOf turns null into the text null, so a null value never throws here.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Static per-session tables keyed by the session key. hashHours holds progress counts for
	 * obtainHoursRead, and listOfNodes maps element ids to vectors of main node ids.
	 * listOfNodesInfo maps node or group keys to CenManEmInfoHours, and listOfTechGroup maps group
	 * codes to ROWNUM keys. Hashtable locks each single call, but a session's sequence of steps is
	 * not atomic.
	 */
	private static Hashtable hashHours = new Hashtable(_INITIAL_SIZE);
	private static Hashtable listOfNodes = new Hashtable(_INITIAL_SIZE);
	private static Hashtable listOfNodesInfo = new Hashtable(_INITIAL_SIZE);
	private static Hashtable listOfTechGroup = new Hashtable(_INITIAL_SIZE);

	/**
	 * Connection pool profile used for every connection borrowed here.
	 */
	private final static String DB_PROFILE = "dbcenman";
	/**
	 * Value written to the TYPE column when this process's session row is stored and updated.
	 */
	private static String strType = "MAN_INF_DESHOR";
	
	private CenRqHeaderData rqHeader;
}
