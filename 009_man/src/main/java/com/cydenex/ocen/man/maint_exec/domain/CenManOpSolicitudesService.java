/*
 * Fetches the requests listed under a node for a given request number by running the named query
 * CENMAN_EM_OPERACION_LIST_REQUEST_UNDER_NODE. It uses a batch session object with its own pooled
 * connection, opened from the profile named in configuration and closed in the finally block. Each
 * row with a non-null first column becomes a list of two Longs followed by a String. Query and
 * database errors are printed, not thrown, so the caller receives whatever rows were collected,
 * which may be none.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Contiene las operaciones sobre las solicitudes
 *
 */
public class CenManOpSolicitudesService {

	/**
	 * Configuration node, read with the key below, that holds the name of the database profile to
	 * connect to.
	 */
	private static final  String PATH_ROOT_NODE = "ocen.mantenimiento.general";
	private static final String DBPROFILENAME_NODE = "dbProfileName";
	
	/**
	 * @param lNumSolicitud N&uacute;mero Solicitud
	 * @param lNodo Nodo
	 * @return ArrayList
	 */
	public static ArrayList getDataRequestByNumSolic(Long lNumSolicitud, Long lNodo) throws CenBusinessRuleException{
		String sDB = null;
		ArrayList arrLstRetorno = new ArrayList();
		ArrayList result = null;
		CenManBatchSessionObject object = null;
		try {
			object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
			sDB = Properties_helper.getPropertyFromNode(PATH_ROOT_NODE, DBPROFILENAME_NODE);
			object.setConnection(Pool.getInstance().getConnection(sDB, (new CenManOpSolicitudesService()).getClass().getName()));
			// A single row of bind values: the request number first, then the node.
			Object[][] obQueryValue = new Object[1][2];
			obQueryValue[0][0] = lNumSolicitud;
			obQueryValue[0][1] = lNodo;
			
			List vecQS = CenManVerifications.callQuerySystem(obQueryValue
					,"CENMAN_EM_OPERACION_LIST_REQUEST_UNDER_NODE"
					,object.getSession().getUser().getName()
					,object.getSession().getLanguage().getLanguageCode()
					,object.getSession().getCountry().getCountryCode()
					,object.getSession().getUser().getId()
					,object.getSession().getProfile().getId()
					,object.getResourceBundle()
					,object.getConnection()
			);	
			
			if (!vecQS.isEmpty()){
				// Only the first element of the query result is read, and it holds the rows as
				// Object arrays.
				List vecElem = (Vector)((Vector)vecQS).elementAt(0);
				if (!vecElem.isEmpty()){
					for (int i = 0; i < vecElem.size(); i++) {
						Object[] objRow = (Object[])(Object[])((Vector)vecElem).elementAt(i);
						// Rows that are null, or whose first column is null, are skipped.
						if (objRow != null && objRow[0] != null){
							result = new ArrayList();
							// The first two columns are converted through their text; a column
							// whose text is 15 becomes the Long 15, while non-integer text would
							// throw NumberFormatException.
							result.add(new Long((new Long(objRow[0] + "")).longValue()));
							result.add(new Long((new Long(objRow[1] + "")).longValue()));
							result.add(objRow[2] + "");
							arrLstRetorno.add(result);
						}
					}
				}
			} else {
				result = new ArrayList();
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		} catch (InvalidRequest e) {
			e.printStackTrace();
		}catch (GcqsQuerySystemException e) {
			e.printStackTrace();
		}finally{
			try {
				if (object.getConnection() != null && !object.getConnection().isClosed()){
					object.getConnection().close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return arrLstRetorno;
	}
}
