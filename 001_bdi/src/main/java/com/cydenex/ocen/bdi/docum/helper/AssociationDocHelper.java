/*
 * Moves a set of document-entity link rows onto a new document. The given ids are joined into an
 * SQL IN list, the matching rows are loaded, and each row gets the new document id and is updated
 * over the caller's connection.
 */
package com.cydenex.ocen.bdi.docum.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;

import isf.persistence.GcgcCorruptedRegisterException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

public class AssociationDocHelper {

	public static void updateAssociationList(ArrayList arrIdEntidadesDocum, long lNuevoIdDocum, Connection conn) throws GcgcCorruptedRegisterException, SQLException{
		String strWhere = "";	
		String strListaIds = "(";
		
		// An empty list skips the query, so nothing changes. Each element must be a Long, or the
		// cast below throws ClassCastException.
		if (arrIdEntidadesDocum.size() > 0){
			for (int i = 0; i < arrIdEntidadesDocum.size(); i++){
				if ( i > 0 ){  
					strListaIds =strListaIds + ",";
				}
				long lId = ((Long) arrIdEntidadesDocum.get(i)).longValue();
				strListaIds = strListaIds + String.valueOf(lId);
			}
			strListaIds = strListaIds + ")";
			// For example, ids 5 and 7 give the condition ID_ENTIDADES_DOCUM IN (5,7).
			strWhere = "ID_ENTIDADES_DOCUM IN " + strListaIds;						
			Vector vEntidadesDoc = CenbdtDocEntidadesDocum.search(conn, strWhere, "");			
			for (int i = 0; i < vEntidadesDoc.size(); i++){
				CenbdtDocEntidadesDocum entidadDoc = (CenbdtDocEntidadesDocum) vEntidadesDoc.elementAt(i);
				entidadDoc.setIdDocum(lNuevoIdDocum);
				entidadDoc.update(conn);
			}
		}
	}
}
