/*
 * Runs one fixed maintenance-action query against the dbcenman database and hands back its open
 * ResultSet under the query's name. A caller supplies one argument block (init or the
 * three-argument execute), then calls execute, which checks and binds the 21 values into a
 * PatternTemplateSQL, prepares the statement and runs it. The connection either comes from the
 * shared Pool or is injected through setConnection; bSetConnection decides which, and so whether
 * open and close touch the pool. Results and the statement stay live until closeStatements or the
 * next three-argument execute closes them.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Each instance holds the state of a single execution (arguments, statement, connection, results),
 * so one instance should not serve two executions at the same time.
 */
public class CENMAN_EM_GET_PM_PERIOD_NR_NODEP implements IExecutorMethod {

	//METHOD AND QUERYS NAMES
	private String strError = null;
	/**
	 * Written by init and by the three-argument execute; apart from that, nothing here reads it.
	 */
	private String strMethodName = null;
	/**
	 * Must hold exactly one element, itself a Vector of 21 values; prepare enforces both counts.
	 */
	private Vector vArguments = null;
	/**
	 * Shape is [[queryName, ResultSet]]; it stays null until the first successful execution.
	 */
	private Vector vResultSet = null;
	//CONNECTIONS VARIABLES
	private boolean bSetConnection = false;

	//STATEMENTS	
	private PreparedStatement	ps0 = null;

	//GENERAL VARIABLES
	private Pool				refPool = Pool.getInstance();	

	//BASE DE DATOS
	private Connection conndbcenman = null;

  /**
   * Only the method name and arguments are kept; the user, profile and locale parameters are
   * ignored here.
   */
  public void init(String strMethod, Vector vArgumentValues,
    long lUserId, String strUserName, long lProfileId,
    String strLanguage, String strCountry) {

    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

	public void setConnection(Connection conn) {
		
		// A null connection is ignored, which leaves pool mode in force.
		if (conn != null) {
			//Cerramos las conexiones anteriores
			closeConnections();
			conndbcenman= conn;
			// From here on, openConnections and closeConnections skip the pool, so the caller owns
			// this connection and must close it.
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// A single entry of 0 is reported for the one query.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_EM_GET_PM_PERIOD_NR_NODEP")) {
			// Requires a prior successful execute; before that vResultSet is null and this line
			// fails.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    } else {
			throw new NameNotFoundException(13,strQueryName);
    }
	}

	public boolean execute() throws GcqsQuerySystemException {
		// A forward-only result set is the default browse mode.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

  /**
   * Unlike the three-argument overload, this does not close an earlier statement first; it binds
   * whatever arguments init last stored.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
	try {
		//Preparamos la ejecución
		prepare(nBrowseMode);
		//Ejecutamos las querys
		return executeQuerys();
	} catch (GcqsQuerySystemException ex) {
		throw ex;
	} catch (SQLException ex) {
		// Driver errors are wrapped with code -1, so callers see only GcqsQuerySystemException.
		throw new GcqsQuerySystemException(-1,ex.toString());
	}
  }

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

		// Closing first also closes the previous ResultSet, because JDBC closes a statement's
		// current result set along with it; any result a caller still holds becomes unusable.
		try {
			//Cerramos los statements de la ejecución anterior
			closeStatements();		
			//Rellenamos los parámetros de la ejecución
			strMethodName = strMethod;		
			vArguments = vArgumentsParam;		
			//Preparamos la ejecución
			prepare(nBrowseMode);
			//Ejecutamos las querys
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}	
	}
	
	public Vector getResults() {
		return vResultSet;
	}


	/**
	 * Also releases the pooled connection, so the next prepare fetches a fresh one.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps0 != null) {
				ps0.close();	
			}
		} catch (SQLException sqlex) {
			strError +="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		// The field is cleared even if close failed, so a second call will not retry the same
		// statement.
		ps0 = null; 
		if (bError==true) {
			throw new SQLException(strError);
		}
		else {		
			//Cerramos todas las conexiones abiertas por el método
			if (!closeConnections()) {
				// closeConnections resets strError, so this message carries only the
				// connection-release error.
				throw new SQLException(strError);
			}
		}
	}
	
	//********************************************************************************************************
	//PRIVATE METHODS
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
			PatternTemplateSQL ptSQL0 = null;
			boolean bArrayExpected = false;
			//Comprobamos el número de argumentos
			if (vArguments.size() != 1) {
				// One argument block per query, and this class has one query.
				throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match"); 
			}
			//Abrimos todas las conexiones necesarias
			if (!openConnections()) {
				// openConnections leaves the pool's error text in strError, which becomes the
				// exception message here.
				throw new SQLException(strError);
			}
			//Tratamos los diferentes argumentos de las querys
			Vector vQueryArgument = (Vector) vArguments.get(0);
			//Comprobamos que tenemos el numero adecuado de argumentos
			if (vQueryArgument.size() != 21) {
				// The 21 values map onto 24 placeholders, because three values are bound twice.
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			}
			// Each "IN (?) OR ? = 0" pair is an optional filter: a flag value of 0 makes the
			// clause true and turns that list filter off.
			try {
				//Query methods query
				ptSQL0 = new PatternTemplateSQL("SELECT DISTINCT CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO,   "+
	"\t CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO,   "+
	"\t CENMAN_EM_AC_MTO_GEN_PERIOD.FEC_REFERENCIA,   "+
	"\t CENMAN_EM_ACCION_MANTENIMIENTO.FEC_PROXIMA_GEN,   "+
	"\t CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO,   "+
	"\t CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO,   "+
	"\t CENMAN_EM_AC_MTO_GEN_PERIOD.VAL_INT_INHI,   "+
	"\t CENMAN_EM_ACCION_MANTENIMIENTO.DIAS_ADELANTO,   "+
	"\t CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA,   "+
	"\t CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO,   "+
	"\t (SELECT CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO FROM CENMAN_EM_AC_MTO_COMPRENDIDAS   "+
	"\t \t\t WHERE ROWNUM = 1 AND CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_COMP = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO) AS COMP_ID_ACCION,   "+
	"\tCENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS,   "+
	"\tCENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS AS FUNCTIONAL_ID,   "+
	"\tCENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC,   "+
	"\tCENMAN_EM_ACCION_MANTENIMIENTO.COD_CONDIC_OP,   "+
	"\tCENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC,   "+
	"\tCENMAN_EM_ACCION_MANTENIMIENTO.FLG_ASOCIADAS,   "+
	"\t (SELECT COUNT(CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_COMP) FROM CENMAN_EM_AC_MTO_COMPRENDIDAS   "+
	"\t \t\t WHERE CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO) AS COMP_ID_ACCIONB,   "+
	"\tCENMAN_EM_ACCION_MANTENIMIENTO.TIPO_ACTUALIZ,   "+
	"\tCENMAN_EM_ACCION_MANTENIMIENTO.ID_OT_CURSO   "+
	"FROM CENMAN_EM_ACCION_MANTENIMIENTO, CENMAN_EM_AC_MTO_GEN_PERIOD, CENMAN_EM_AC_MTO_DOC_INT,   "+	
	"\t CENMAN_EM_AC_MTO_RRHH_ADMIN, CENMAN_EM_AC_MTO_RRHH_PROPIO, CENMAN_INV_AGRUPACION , CENMAN_INV_AGRUP_INVENTARIO,   "+
	"(SELECT ID_SECUENCIAL_ELEMENTOS   "+	
  "\t FROM CENBDE_V_INVENTARIO, CENBDE_V_ELEMENTOS   "+
  "\t WHERE (CENBDE_V_ELEMENTOS.COD_TIPO_ELEMENTO IN (? ) OR ? = 0) AND   "+
  "(COD_INVENTARIO = ? OR ID_SECUENCIAL_ELEMENTOS = ? )   "+
  "\t \t AND CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO) elementos   "+
	"WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS = elementos.id_secuencial_elementos   "+
	"\t OR (CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS IS NULL AND   "+
	"\t \t (CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS = elementos.id_secuencial_elementos   "+
	"\t\t OR CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS = elementos.id_secuencial_elementos )))   "+
	"\t AND CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO   "+
	"\t AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_TIPO_TBJO IN (? ) OR ? = 0)   "+
	"\t AND (CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC IN (? ) OR ? = 0)   "+
	"\t AND (CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONDIC_OP IN (? ) OR ? = 0)   "+
	"\t AND (CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO = 'A' OR ? = 0)   "+
	"\t AND ((CENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC IS NULL AND ? = 1)   "+
	"\t \t OR ((CENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC IS NOT NULL AND ? = 0)   "+
	"\t\t \tAND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC = ? OR ? = 0)))   "+
	"\t AND (CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_MEDIDA = '0')   "+
	"\t AND (CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_CASO = '0')   "+
	"\t AND (CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_PERIOD = '1')   "+
	"\t AND (CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONTRATISTA in( ? ) OR ? = 0)   "+
	"\t AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO (+))   "+
	"\t AND (CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO = ? OR ? = 0)   "+
	"\t AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_RRHH_ADMIN.ID_ACCION_MTO(+))   "+
	"\t AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_RRHH_PROPIO.ID_ACCION_MTO(+))   "+
	"\t AND (CENMAN_EM_AC_MTO_RRHH_ADMIN.COD_CATEGORIA IN (? ) OR   "+
	"\t \t CENMAN_EM_AC_MTO_RRHH_PROPIO.COD_CATEGORIA IN (? ) OR ? = 0)   "+
	"\t AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION (+))   "+
	"\t AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION (+))   "+
	"AND CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO <> 'V'    "+
	"AND (0 = ? OR CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONTRATISTA IS NULL)    "+
	"AND (1 = ? OR (CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONTRATISTA IS NOT NULL))");
				// bArrayExpected is set before each cast so the ClassCastException handler can
				// report which kind of value was wrong.
				bArrayExpected = true;
				if (((String[]) vQueryArgument.get(0)).length == 0) {
					throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
				}
				ptSQL0.setArgumentArray(0,((String[]) vQueryArgument.get(0)),0);
				bArrayExpected = false;
				// Values 2 and 3 are matched against COD_INVENTARIO and ID_SECUENCIAL_ELEMENTOS
				// respectively, and either match selects an element.
				ptSQL0.setArgument(1, (String) vQueryArgument.get(1),1);
				bArrayExpected = false;
				ptSQL0.setArgument(2, (String) vQueryArgument.get(2),0);
				bArrayExpected = false;
				ptSQL0.setArgument(3, (String) vQueryArgument.get(3),1);
				bArrayExpected = true;
				if (((String[]) vQueryArgument.get(4)).length == 0) {
					throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
				}
				ptSQL0.setArgumentArray(4,((String[]) vQueryArgument.get(4)),1);
				bArrayExpected = false;
				ptSQL0.setArgument(5, (String) vQueryArgument.get(5),1);
				bArrayExpected = true;
				if (((String[]) vQueryArgument.get(6)).length == 0) {
					throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
				}
				ptSQL0.setArgumentArray(6,((String[]) vQueryArgument.get(6)),0);
				bArrayExpected = false;
				ptSQL0.setArgument(7, (String) vQueryArgument.get(7),1);
				bArrayExpected = true;
				if (((String[]) vQueryArgument.get(8)).length == 0) {
					throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
				}
				ptSQL0.setArgumentArray(8,((String[]) vQueryArgument.get(8)),0);
				bArrayExpected = false;
				ptSQL0.setArgument(9, (String) vQueryArgument.get(9),1);
				bArrayExpected = false;
				ptSQL0.setArgument(10, (String) vQueryArgument.get(10),1);
				bArrayExpected = false;
				ptSQL0.setArgument(11, (String) vQueryArgument.get(11),1);
				bArrayExpected = false;
				// Value 11 fills both grouping slots. With 1, only actions with a null
				// ID_GRUPO_RELAC pass; with 0, only non-null ones pass, further filtered by value
				// 12 unless value 13 is 0; any other value matches nothing.
				ptSQL0.setArgument(12, (String) vQueryArgument.get(11),1);
				bArrayExpected = false;
				// From here on, slot numbers run one ahead of value indexes because value 11 took
				// two slots.
				ptSQL0.setArgument(13, (String) vQueryArgument.get(12),1);
				bArrayExpected = false;
				ptSQL0.setArgument(14, (String) vQueryArgument.get(13),1);
				bArrayExpected = true;
				if (((String[]) vQueryArgument.get(14)).length == 0) {
					throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
				}
				// Value 14 is the contractor list, and its flag is value 15.
				ptSQL0.setArgumentArray(15,((String[]) vQueryArgument.get(14)),1);
				bArrayExpected = false;
				ptSQL0.setArgument(16, (String) vQueryArgument.get(15),1);
				bArrayExpected = false;
				ptSQL0.setArgument(17, (String) vQueryArgument.get(16),1);
				bArrayExpected = false;
				ptSQL0.setArgument(18, (String) vQueryArgument.get(17),1);
				bArrayExpected = true;
				if (((String[]) vQueryArgument.get(18)).length == 0) {
					throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
				}
				// The same category array (value 18) is bound to both the administrative and
				// own-staff category lists, so a match in either table passes.
				ptSQL0.setArgumentArray(19,((String[]) vQueryArgument.get(18)),0);
				bArrayExpected = true;
				if (((String[]) vQueryArgument.get(18)).length == 0) {
					throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
				}
				// The own-staff slot reuses value 18, so its empty-array check repeats the one
				// above.
				ptSQL0.setArgumentArray(20,((String[]) vQueryArgument.get(18)),0);
				bArrayExpected = false;
				ptSQL0.setArgument(21, (String) vQueryArgument.get(19),1);
				bArrayExpected = false;
				ptSQL0.setArgument(22, (String) vQueryArgument.get(20),1);
				bArrayExpected = false;
				// Value 20 fills both contractor-presence slots. With 0, the rows need
				// COD_CONTRATISTA not null; with 1, they need it null; with any other value, both
				// conditions must hold and no row passes.
				ptSQL0.setArgument(23, (String) vQueryArgument.get(20),1);
				try {
					//Creación del Statements Query methods query
					ps0 = conndbcenman.prepareStatement(ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
					// 0 means no row limit in JDBC.
					ps0.setMaxRows(0);
				} catch (NotEnoughArgumentsException neaex) {
					// Converted to SQLException so execute reports it with code -1.
					throw new SQLException(neaex.toString());
				}
			}	catch (ClassCastException ex) {
					// For example, if value 4 is a plain String instead of a String[], the cast in
					// the length check fails while the flag is true, which gives code 11.
					throw new GcqsQuerySystemException((bArrayExpected ? 11 : 12),(bArrayExpected ? "An array value" : "A primitive value")+" was expected");
				}
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		// In injected-connection mode, nothing is opened and this returns true.
		if (!bSetConnection) {
			//Conexión 0 - CENMAN
			try {
				// Reuses a connection already held, so repeated prepare calls without a close do
				// not take a second one.
				if (conndbcenman == null) {
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_PM_PERIOD_NR_NODEP");
				}
			} catch (Exception excp) {
				 // strError was reset at the start, so only this method's message is returned.
				 strError += "Msg="+excp.getMessage()+"\r\n";
				 bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		// In injected-connection mode, nothing is released and the connection field is kept.
		if (!bSetConnection) {
			//Conexión 0 - CENMAN
			try {
				if (conndbcenman != null) {				
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_PM_PERIOD_NR_NODEP", conndbcenman);		
				}
			} catch (Exception excp) {
				 strError += "Msg="+excp.getMessage()+"\r\n";
				 bOk = false;
			}
			// Cleared even if the release threw, so a later open asks the pool again.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {		
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_GET_PM_PERIOD_NR_NODEP");
			// ps0 is non-null here, because prepare either assigned it or threw.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// vResultSet is replaced only after the query succeeds, so a failed run leaves the
			// earlier result vector in place.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		} catch (Exception ex) {
			// Any non-SQL failure is reported with code -2 to keep it apart from driver errors.
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
