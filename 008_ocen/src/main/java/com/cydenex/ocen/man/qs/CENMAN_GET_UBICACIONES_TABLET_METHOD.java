package com.cydenex.ocen.man.qs;

import com.cydenex.ocen.mam.qs.CENMAM_PreparedQueryMethod;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Locations of the warehouses of a node and the nodes under it, for the tablet (CenManSincronizacionAlmHelper).
 * Arguments: node id, 1 to take only locations created after the date / 0 for all, date. As
 * CENMAN_GET_ALMACENES_TABLET_METHOD, the nodes under the node come from a CONNECT BY walk.
 */
public class CENMAN_GET_UBICACIONES_TABLET_METHOD extends CENMAM_PreparedQueryMethod {

	public CENMAN_GET_UBICACIONES_TABLET_METHOD() {
		super("dbcenman", new String[] { "CENMAN_GET_UBICACIONES_TABLET_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		lstValues.add(arg(vArg, 0));
		lstValues.add(arg(vArg, 1));
		lstValues.add(arg(vArg, 2));
		return "SELECT U.ID_UBICACION_ALMACEN, U.COD_ALMACEN, U.COD_UBICACION, U.DES_UBICACION, U.COD_ZONA_ALMACEN "
				+ " FROM CENMAN_UBICACION_ALMACEN U, CENMAN_ALMACEN_NODO N, "
				+ " (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE "
				+ " START WITH ID_SECUENCIAL_ELEMENTOS = ? ) ELEMENTOS "
				+ " WHERE U.COD_ALMACEN = N.COD_ALMACEN AND N.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "
				+ " AND (? = 0 OR U.CREATE_DATE > ?)";
	}
}
