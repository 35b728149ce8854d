package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.servlets.CenDynamicExecuteObjectRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenDynamicExecuteObjectRequest;

import isf.servlets.InvalidRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Sentencias dinamicas a ejecutar (perfil de BD, tipo, background, posicion y texto de cada una)
 * y, tras ejecutarlas, la salida, el codigo de error y las estadisticas de cada una.
 */
public class CenDynamicExecuteObjectData {

	/** Una sentencia y su resultado. */
	private static class Sentencia {
		private int type;
		private int background;
		private long position;
		private String sentence;
		private ArrayList outList = new ArrayList();
		private long errorCode;
		private long numRows;
		private double queryTime;
		private double queryTimeAndFetch;
	}

	private String db;
	private int flagActiveOldConnect;
	private List<Sentencia> sentencias = new ArrayList<Sentencia>();

	/**
	 * Datos de la peticion del servicio CenDynamicExecuteObject.
	 */
	public CenDynamicExecuteObjectData(CenDynamicExecuteObjectRequestDOMImpl request) throws InvalidRequest {
		ICenDynamicExecuteObjectRequest.Datos datos = request.getDatos();
		this.db = datos.getDB();
		try {
			this.flagActiveOldConnect = datos.getActiveOldConnect();
		} catch (InvalidRequest e) {
			// active_old_connect es opcional: sin valor no se toca el parametro de sesion
			this.flagActiveOldConnect = 0;
		}
		for (int i = 0; i < datos.getSentenciaCount(); i++) {
			ICenDynamicExecuteObjectRequest.Datos.Sentencia rqSentencia = datos.getSentencia(i);
			addSentencia(rqSentencia.getTipo(), rqSentencia.getBackground(), rqSentencia.getPosicion(), rqSentencia.getSentence());
		}
	}

	/**
	 * Una unica sentencia (llamada desde OPL).
	 */
	public CenDynamicExecuteObjectData(int iType, int iBackground, int iPos, String szCommand, String szProfileDB) {
		this.db = szProfileDB;
		addSentencia(iType, iBackground, iPos, szCommand);
	}

	private void addSentencia(int iType, int iBackground, long lPos, String szSentence) {
		Sentencia sentencia = new Sentencia();
		sentencia.type = iType;
		sentencia.background = iBackground;
		sentencia.position = lPos;
		sentencia.sentence = szSentence;
		sentencias.add(sentencia);
	}

	public String getDB() {
		return db;
	}

	public int getFlagActiveOldConnect() {
		return flagActiveOldConnect;
	}

	public int size() {
		return sentencias.size();
	}

	public int getType(int i) {
		return sentencias.get(i).type;
	}

	public int getBackground(int i) {
		return sentencias.get(i).background;
	}

	public long getPosition(int i) {
		return sentencias.get(i).position;
	}

	public String getSentence(int i) {
		return sentencias.get(i).sentence;
	}

	/** Salida de la sentencia: en la posicion 0 el resultado como texto. */
	public ArrayList getOutList(int i) {
		return sentencias.get(i).outList;
	}

	public long getErrorCode(int i) {
		return sentencias.get(i).errorCode;
	}

	public void setErrorCode(int i, long errorCode) {
		sentencias.get(i).errorCode = errorCode;
	}

	public long getNumRows(int i) {
		return sentencias.get(i).numRows;
	}

	public void setNumRows(int i, long numRows) {
		sentencias.get(i).numRows = numRows;
	}

	/** Segundos en ejecutar la consulta. */
	public double getQueryTime(int i) {
		return sentencias.get(i).queryTime;
	}

	public void setQueryTime(int i, double queryTime) {
		sentencias.get(i).queryTime = queryTime;
	}

	/** Segundos en ejecutar la consulta y recorrer todas sus filas. */
	public double getQueryTimeAndFetch(int i) {
		return sentencias.get(i).queryTimeAndFetch;
	}

	public void setQueryTimeAndFetch(int i, double queryTimeAndFetch) {
		sentencias.get(i).queryTimeAndFetch = queryTimeAndFetch;
	}
}
