package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

import java.util.Date;
import java.util.Vector;

/** Class that has the information to make a request of a supply to LABYRINTH WM
 *  This information depends on the approving process result
 *********************************************************************/
public class CenManEmILmsMaterialRequestSupply {
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/** Loads the main information of the request*/
	public void loadDataGeneration(Long lonIdOt, String strCodAlmacen, String strFechaRequerida,
								Date datFechaRequerida, String strLugarEntrega, Vector vecIdRpto,
								Vector vecCantidadPedir ) {
		// Sets only the generic fields; group, order, transaction number, dates, places and
		// transaction code keep whatever an earlier loader left, which is null on a new object.
		_lonIdOt = lonIdOt;
		_strCodAlmacen = strCodAlmacen;
		_strFechaRequerida = strFechaRequerida;
		_datFechaRequerida = datFechaRequerida;
		_strLugarEntrega = strLugarEntrega;
		// The vectors are kept by reference, so later changes made by the caller show through the
		// getters.
		_vecIdRpto = vecIdRpto;
		_vecCantidadPedir = vecCantidadPedir;
	}
	/** Loads the main information of the request with dates and places*/
	public void loadDataGenerationSap(Long lonIdOt, String strCodAlmacen, String strFechaRequerida,
								Date datFechaRequerida, String strLugarEntrega, Vector vecIdRpto,
								Vector vecCantidadPedir, Vector vecFechas, Vector vecLugares ) {
		_lonIdOt = lonIdOt;
		_strCodAlmacen = strCodAlmacen;
		_strFechaRequerida = strFechaRequerida;
		_datFechaRequerida = datFechaRequerida;
		_strLugarEntrega = strLugarEntrega;
		_vecIdRpto = vecIdRpto;
		_vecCantidadPedir = vecCantidadPedir;
		vFechas = vecFechas;
		vLugares = vecLugares;
	}
	/** Loads the main information of the request with order, group and transaction number*/
	public void loadDataGenerationSapEpsa(Long lonIdOt, String strCodAlmacen,
								Date datFechaRequerida, String strOrden, String strGrupo, String strTransactionNumber,
								Vector vecIdRpto, Vector vecCantidadPedir, Vector vecFechas) {
		// This variant leaves the required date as text and the delivery place untouched.
		_lonIdOt = lonIdOt;
		_strCodAlmacen = strCodAlmacen;
		_datFechaRequerida = datFechaRequerida; 
		_strGrupo = strGrupo;
		_strOrden = strOrden;
		_strNumTransaccion = strTransactionNumber;
		_vecIdRpto = vecIdRpto;
		_vecCantidadPedir = vecCantidadPedir;
		vFechas = vecFechas;
	}

	/** Loads the main information of the request with the transaction code*/
	public void loadDataGenerationTrans(Long lonIdOt, String strCodAlmacen, String strFechaRequerida,
								Date datFechaRequerida, String strLugarEntrega, Vector vecIdRpto,
								Vector vecCantidadPedir, String strVale) {
		_lonIdOt = lonIdOt;
		_strCodAlmacen = strCodAlmacen;
		_strFechaRequerida = strFechaRequerida;
		_datFechaRequerida = datFechaRequerida;
		_strLugarEntrega = strLugarEntrega;
		_vecIdRpto = vecIdRpto;
		_vecCantidadPedir = vecCantidadPedir;
		strTrans = strVale;
	}
	
	/** Generic information of the request*/
	private Long _lonIdOt = null;
	private Vector _vecIdRpto = null;
	private String _strCodAlmacen = null;
	/**
	 * The required date is kept both as text and as Date; each is stored as given, with no check
	 * that the two agree.
	 */
	private String _strFechaRequerida = null;
	private Date _datFechaRequerida = null;
	private Vector _vecCantidadPedir = null;
	private String _strLugarEntrega = null;
	private String _strGrupo = null;
	private String _strOrden = null;
	private String _strNumTransaccion = null;
	
	/**
	 * Set only by the Sap loaders, places only by loadDataGenerationSap; null otherwise.
	 */
	private Vector vFechas = null;
	private Vector vLugares = null;
	/**
	 * Set only by loadDataGenerationTrans and returned by getCodTransaccion.
	 */
	private String strTrans = null;
	/** Getters of the information*/
	public final Long getIdOt(){ return _lonIdOt; }
	public final Vector getVecIdRpto(){ return _vecIdRpto; }
	public final String getCodAlmacen(){ return _strCodAlmacen; }
	public final String getFechaRequeridaStr(){ return _strFechaRequerida; }
	public final Date getFechaRequeridaDat(){ return _datFechaRequerida; }
	public final Vector getVecCantidadPedir(){ return _vecCantidadPedir; }
	public final String getLugarEntrega(){ return _strLugarEntrega; }
	public Vector getFechas(){return vFechas;}
	public Vector getLugares(){return vLugares;}
	public String getOrden(){ return _strOrden; }
	public String getGrupo(){ return _strGrupo; }
	public String getNumTransaccion(){return _strNumTransaccion;}
	public String getCodTransaccion(){return strTrans;}
}
