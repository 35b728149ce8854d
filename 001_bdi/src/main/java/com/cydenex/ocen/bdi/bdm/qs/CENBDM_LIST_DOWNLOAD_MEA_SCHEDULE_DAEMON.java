/*
 * Runs one fixed, parameterless, read-only query that lists active download programmings on the
 * continuous periodicity, and hands the open ResultSet back through the IExecutorMethod contract.
 * A caller calls init, or the execute overload that takes a method name and arguments, then
 * execute, then getResultSet or getResults, and finally closeStatements. Connection ownership
 * hangs on bSetConnection: a connection passed to setConnection is never returned to the pool by
 * this class, while one fetched in prepare is freed by closeConnections. The argument Vector must
 * hold exactly one block, and that block must be an empty Vector.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDM_LIST_DOWNLOAD_MEA_SCHEDULE_DAEMON implements IExecutorMethod {

/**
 * Error text gathered by the open and close helpers; each helper resets it first and it becomes
 * the message of the SQLException thrown on failure.
 */
private String strError = null;
private String strMethodName = null;
private Vector vArguments = null;
/**
 * Set by executeQuerys to a one-element Vector whose entry is itself a Vector of [query name,
 * ResultSet].
 */
private Vector vResultSet = null;
/**
 * Once true it is never reset in this class, so for the rest of the object's life pool fetching
 * and freeing are skipped.
 */
private boolean bSetConnection = false;
private String strLanguageUser=null;

// QUERYS
private java.sql.PreparedStatement preparedStatement = null;

private Pool refPool = Pool.getInstance();
private Connection conndbcenbdi = null;

public CENBDM_LIST_DOWNLOAD_MEA_SCHEDULE_DAEMON() {
}
	
/**
 * Apart from the method name and arguments, only the language is kept, upper-cased so that
 * replaceLanguage inserts it in a fixed case.
 */
public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

	strMethodName = strMethod;
	strLanguageUser = strLanguage.toUpperCase();
	vArguments = vArgumentValues;
}

/**
 * A null connection is ignored. closeConnections runs while the flag is still false, so a
 * connection taken earlier from the pool is freed before the caller's connection is adopted.
 */
public void setConnection(Connection conn) {

	if (conn != null) {

        closeConnections();

        conndbcenbdi = conn;

        bSetConnection = true;
	}
}

public Vector getMaxNumberOfRecords() {

	Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
}

/**
 * Only this exact name is accepted, and any other name throws code 13. The lookup reads element 1
 * of the first block, so a successful execute must come first.
 */
public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {    

	if (strQueryName.equals("CENBDM_LIST_DOWNLOAD_MEA_SCHEDULE_DAEMON")) return (ResultSet)(((Vector)vResultSet.get(0)).get(1)) ;

	throw new NameNotFoundException(13, strQueryName);
}

public boolean execute() throws GcqsQuerySystemException {

	return execute(ResultSet.TYPE_FORWARD_ONLY);
}

/**
 * Uses the method and arguments stored by init.
 */
public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

	try {

        prepare(nBrowseMode);

        return executeQuerys();

	} catch(GcqsQuerySystemException ex) {
         // Query-system errors pass through unchanged, and only SQLExceptions are wrapped, with
         // code -1.
         throw ex;
        } catch(SQLException ex) {      
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
}

public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

   return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
}

public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

	try {
		// Releases the previous statement and any pooled connection before the arguments are
		// replaced. If the release fails, the run stops here and the error surfaces as code -1.
		closeStatements();

        strMethodName = strMethod;
        vArguments = vArgumentsParam;

        prepare(nBrowseMode);

        return executeQuerys();

	} catch(GcqsQuerySystemException ex) {
         throw ex;
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
}

public Vector getResults() {

	return vResultSet;
}

/**
 * The statement reference is cleared even when close fails. An SQLException is thrown if either
 * the statement close or the connection release reports an error.
 */
public void closeStatements() throws SQLException {

	strError = new String();

    boolean bError = false;

	try {if (preparedStatement != null) preparedStatement.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";

            bError = true;
        }
	preparedStatement = null;

	if (bError || !closeConnections()) throw (new SQLException(strError));

}

// INTERNALS
private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

	String strQuery = null;

	// One query means one argument block. A mismatch throws code 6 before any connection is taken.
	if (vArguments.size() != 1) {

		throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    	}

	if (!openConnections()) throw (new SQLException(strError));

	// The UNION ALL has two branches. The first returns rows that go by mail, by the interface
	// download type or to a recipient entity, with NULL server columns; TO_NUMBER(NULL) keeps the
	// numeric columns type-aligned with the second branch. The second joins external servers for
	// rows with no mail. Both keep only rows with f_activo = 1 and the continuous periodicity
	// constant. DECODE yields '' when there is no recipient entity and otherwise looks up its
	// description.
	strQuery =

"SELECT dp.id_descarga,         dp.fecha_desde_med,  \t   dp.fecha_hasta_med,  \t   dp.fecha_desde_mod,  \t   dp.fecha_hasta_mod,  \t   dp.cod_sep_campo,  \t   dp.cod_sep_decimal,  \t   dp.cod_for_fecha,  \t   dp.cod_sep_miles,  \t   dp.id_servidor,  \t   dp.nombre_fichero,  \t   dp.enviar_fichero,  \t   dp.correo,  \t   NULL AS des_servidor,  \t   TO_NUMBER(NULL) AS es_ftp,  \t   NULL AS ruta_acceso,  \t   NULL AS nombre_maquina,  \t   TO_NUMBER(NULL) AS puerto,  \t   NULL usuario,  \t   NULL PASSWORD,  \t   dp.id_descarga_prog,  \t   d.tipo_descarga,  \t   d.tipo_formato,  \t   d.formato_pre,     \t   dp.redondeo,  \t   dp.num_decimal,  \t   dp.titulo_izq,  \t   dp.titulo_der,  \t   dp.tipo_subtitulo,  \t   dp.subtitulo,  \t   dp.pos_subtitulo,  \t   dp.ancho,  \t   dp.alto,  \t   dp.periodicidad,  \t   dp.per_mensual,  \t   dp.per_semanal,  \t   dp.per_anual,  \t   dp.tipo_fecha_med,  \t   dp.tipo_fecha_mod,  \t   dp.offset_anio_desde_med,  \t   dp.offset_mes_desde_med,  \t   dp.offset_dia_desde_med,  \t   dp.offset_hora_desde_med,  \t   dp.offset_min_desde_med,  \t   dp.tipo_trunc_desde_med,  \t   dp.offset_anio_hasta_med,  \t   dp.offset_mes_hasta_med,  \t   dp.offset_dia_hasta_med,  \t   dp.offset_hora_hasta_med,  \t   dp.offset_min_hasta_med,  \t   dp.tipo_trunc_hasta_med,  \t   dp.offset_anio_desde_mod,  \t   dp.offset_mes_desde_mod,  \t   dp.offset_dia_desde_mod,  \t   dp.offset_hora_desde_mod,  \t   dp.offset_min_desde_mod,  \t   dp.tipo_trunc_desde_mod,  \t   dp.offset_anio_hasta_mod,  \t   dp.offset_mes_hasta_mod,  \t   dp.offset_dia_hasta_mod,  \t   dp.offset_hora_hasta_mod,  \t   dp.offset_min_hasta_mod,  \t   dp.tipo_trunc_hasta_mod,  \t   dp.per_diario,  \t   dp.tipo_fichero,     \t   dp.concat_fecha,  \t   dp.incluye_header,  \t   dp.correo_notif,         dp.f_encripta,  \t   DECODE (dp.ente_destinatario,NULL,'',(SELECT DESCRIPCION FROM CENBDT_V_BDM_ENTE_DESTINO WHERE CODIGO = dp.ente_destinatario)) ENTE_DESTINATARIO,    \t   dp.f_aplica_cript,  \t   dp.f_transform_pdf, dp.COD_USUARIO_ACT, d.ID_SECUENCIAL_ELEMENTOS  FROM CENBDM_DESCARGA_PROGRAMACION dp,  \t CENBDM_DESCARGA d  WHERE (dp.correo IS NOT NULL OR d.tipo_descarga = ( SELECT valor FROM CENBDT_GLOBAL_CTE WHERE global_cte = 'BDM_type_download_interface' AND ROWNUM = 1 )  \t  \t\t\t OR dp.ente_destinatario IS NOT NULL)  \t  AND d.id_descarga = dp.id_descarga  \t  AND dp.periodicidad = (Select valor from cenbdt_global_cte where global_cte = 'BDM_type_periodicity_continuous')        AND dp.f_activo  = 1  UNION ALL  SELECT dp.id_descarga,         dp.fecha_desde_med,  \t   dp.fecha_hasta_med,  \t   dp.fecha_desde_mod,  \t   dp.fecha_hasta_mod,  \t   dp.cod_sep_campo,  \t   dp.cod_sep_decimal,  \t   dp.cod_for_fecha,  \t   dp.cod_sep_miles,  \t   dp.id_servidor,  \t   dp.nombre_fichero,  \t   dp.enviar_fichero,  \t   dp.correo,  \t   se.des_servidor,  \t   se.es_ftp,  \t   se.ruta_acceso,  \t   se.nombre_maquina,  \t   se.puerto,  \t   se.usuario,  \t   se.PASSWORD,  \t   dp.id_descarga_prog,     \t   d.tipo_descarga,  \t   d.tipo_formato,  \t   d.formato_pre,  \t   dp.redondeo,  \t   dp.num_decimal,  \t   dp.titulo_izq,  \t   dp.titulo_der,  \t   dp.tipo_subtitulo,  \t   dp.subtitulo,  \t   dp.pos_subtitulo,  \t   dp.ancho,  \t   dp.alto,   \t   dp.periodicidad,  \t   dp.per_mensual,  \t   dp.per_semanal,  \t   dp.per_anual,  \t   dp.tipo_fecha_med,  \t   dp.tipo_fecha_mod,  \t   dp.offset_anio_desde_med,  \t   dp.offset_mes_desde_med,  \t   dp.offset_dia_desde_med,  \t   dp.offset_hora_desde_med,  \t   dp.offset_min_desde_med,  \t   dp.tipo_trunc_desde_med,  \t   dp.offset_anio_hasta_med,  \t   dp.offset_mes_hasta_med,  \t   dp.offset_dia_hasta_med,  \t   dp.offset_hora_hasta_med,  \t   dp.offset_min_hasta_med,  \t   dp.tipo_trunc_hasta_med,  \t   dp.offset_anio_desde_mod,  \t   dp.offset_mes_desde_mod,  \t   dp.offset_dia_desde_mod,  \t   dp.offset_hora_desde_mod,  \t   dp.offset_min_desde_mod,  \t   dp.tipo_trunc_desde_mod,  \t   dp.offset_anio_hasta_mod,  \t   dp.offset_mes_hasta_mod,  \t   dp.offset_dia_hasta_mod,  \t   dp.offset_hora_hasta_mod,  \t   dp.offset_min_hasta_mod,  \t   dp.tipo_trunc_hasta_mod,  \t   dp.per_diario,  \t   dp.tipo_fichero,     \t   dp.concat_fecha,  \t   dp.incluye_header,  \t   dp.correo_notif,         dp.f_encripta,  \t   DECODE (dp.ente_destinatario,NULL,'',(SELECT DESCRIPCION FROM CENBDT_V_BDM_ENTE_DESTINO WHERE CODIGO = dp.ente_destinatario)) ENTE_DESTINATARIO,    \t   dp.f_aplica_cript,  \t   dp.f_transform_pdf, dp.COD_USUARIO_ACT, d.ID_SECUENCIAL_ELEMENTOS  FROM CENBDM_DESCARGA_PROGRAMACION dp,  \t CENBDT_SERVIDORES_EXTERNOS se,  \t CENBDM_DESCARGA d  WHERE dp.correo IS NULL  \t  AND dp.id_servidor = se.id_servidor    \t  AND d.id_descarga = dp.id_descarga  \t  AND dp.periodicidad = (Select valor from cenbdt_global_cte where global_cte = 'BDM_type_periodicity_continuous')        AND dp.f_activo  = 1";


	// Substitutes every LAN_i18N token with the upper-cased user language.
	strQuery=CENBDM_LIST_DOWNLOAD_MEA_SCHEDULE_DAEMON.replaceLanguage(strQuery, "LAN_i18N" , strLanguageUser);
	
	// The no-argument and two-argument execute overloads pass TYPE_FORWARD_ONLY here. Concurrency
	// is read-only because rows are only read.
	preparedStatement = conndbcenbdi.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY );

	// Zero means no row limit under JDBC.
	preparedStatement.setMaxRows(0);

}


 // Replaces every occurrence of aOldPattern in aInput with aNewPattern
 public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
      // Without this guard, indexOf("") would match at startIdx on every pass and the loop would
      // never end.
      if ( aOldPattern.equals("") ) {
          return aInput;
      }
      
      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      // Matches are found left to right without overlap, and inserted text is never rescanned. For
      // example, "a_X_b_X" with "X" replaced by "es" matches at 2, so "a_es" is built and startIdx
      // becomes 3. It then matches at 6, giving "a_es_b_es" with startIdx 7. No more matches are
      // found, and the empty tail is appended.
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
        
        result.append( aInput.substring(startIdx, idxOld) );
        result.append( aNewPattern );
        
        startIdx = idxOld + aOldPattern.length();
      }
      
      result.append( aInput.substring(startIdx) );
      
      return result.toString();
  }



/**
 * Does nothing when a connection was injected. Otherwise it reuses a held connection or takes one
 * from the pool. A pool exception is recorded in strError and reported as false instead of being
 * thrown.
 */
private boolean openConnections() {

	boolean bOk = true;
	strError = new String();

	if (!bSetConnection) {

		try {
			if (conndbcenbdi == null) {

              conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_LIST_DOWNLOAD_MEA_SCHEDULE_DAEMON");              

			}
		} catch (Exception excp) {
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
	}

	return bOk;
}

/**
 * Injected connections are left untouched. A pooled reference is cleared even if freeing fails, so
 * a later openConnections fetches a fresh connection.
 */
private boolean closeConnections() {

	boolean bOk = true;
	strError = new String();
	if (!bSetConnection) {

        try {
            if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDM_LIST_DOWNLOAD_MEA_SCHEDULE_DAEMON", conndbcenbdi);                   
        } catch (Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
        }
    	conndbcenbdi = null;

	}

	return bOk;
}

/**
 * vResultSet is replaced only after the query succeeds, so a failed run leaves the previous result
 * in place.
 */
private boolean executeQuerys() throws GcqsQuerySystemException {

  	try {
    	int nNumQuerys=0;

    	Vector vQueryArgument;
    	Vector vResultSetQuery;
    	Vector vResultSetAux = new Vector(1);


                    vQueryArgument = (Vector)vArguments.get(nNumQuerys);
                    // The query has no bind parameters, so any value in the block throws code 1.
                    if (vQueryArgument.size() != 0) {
                    throw new GcqsQuerySystemException(1, "Invalid number of arguments");
                    }

                    vResultSetQuery = new Vector(2);
                    vResultSetQuery.add(0, "CENBDM_LIST_DOWNLOAD_MEA_SCHEDULE_DAEMON");
                    // The ResultSet stays open for the caller. Under JDBC it closes when
                    // closeStatements closes its statement.
                    vResultSetQuery.add(1, preparedStatement.executeQuery());
                    vResultSetAux.add(nNumQuerys, vResultSetQuery);


    	vResultSet = vResultSetAux;

    	return true;

    } catch(SQLException sqlex) {
          throw new GcqsQuerySystemException(-1, sqlex.toString());
      } catch(GcqsQuerySystemException ex) {
          throw ex;
      } catch(Exception ex) {
          // Other failures, such as a ClassCastException when the argument block is not a Vector,
          // are reported as code -2.
          throw new GcqsQuerySystemException(-2,ex.toString());
      }
  }

}
