/*
 * Turns parsed magnitude and unit requests into a plain holder that the rest of the program reads
 * through getters. Each request-taking constructor copies the request's per-language rows into a
 * Vector of CamposMultiidioma. Depending on the request kind, it also copies the magnitude code,
 * base unit code and lock value, or adds a single Unidad built from the same unit request. The
 * nested Unidad keeps its own language rows as Unidad.CamposMultiidioma, which add an
 * abbreviation. The Vectors are handed to and taken from callers as they are, not copied.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.servlets.CenbdtNewMagnitudeRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenbdtNewUnitRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenbdtUpdateMagnitudeRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenbdtNewMagnitudeRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenbdtNewUnitRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenbdtUpdateMagnitudeRequest;

import isf.servlets.InvalidRequest;

import java.util.Vector;

public class CenBdiMagnitudeData {

	private long lCodMagnitud = 0;
	private long lOptimistLock = 0;
	/**
	 * Stays 0 unless an update request names a base unit or a caller sets it.
	 */
	private long lCodUnidadBase= 0;	
	/**
	 * Holds CamposMultiidioma entries, one per language row of the request, in the order the
	 * request lists them.
	 */
	private Vector camposMultiidioma = new Vector();
	/**
	 * Holds Unidad entries; only the new-unit constructor adds one, the other constructors leave
	 * it empty.
	 */
	private Vector unidades = new Vector();
	
	public CenBdiMagnitudeData(){
		
	}
		
	/**
	 * Builds the holder for a new magnitude: only the language rows are copied, so the magnitude
	 * code, base unit code and lock stay 0.
	 */
	public CenBdiMagnitudeData(CenbdtNewMagnitudeRequestDOMImpl rq) throws InvalidRequest{
		this();
		CamposMultiidioma dtCamposMultiidioma = null;
		ICenbdtNewMagnitudeRequest.CenbdtMagnitude rqMagnitude = null;
		rqMagnitude = rq.getCenbdtMagnitude();
		for(int i=0; i< rqMagnitude.getMultiidiomaCount(); i++){
			dtCamposMultiidioma = new CamposMultiidioma();
			dtCamposMultiidioma.setDesMagnitud(rqMagnitude.getMultiidioma(i).getDesMagnitude());
			dtCamposMultiidioma.setDescripcion(rqMagnitude.getMultiidioma(i).getDescription());
			dtCamposMultiidioma.setCodIdioma(rqMagnitude.getMultiidioma(i).getCodIdioma());
			this.camposMultiidioma.add(dtCamposMultiidioma);
		}
	}
	
	/**
	 * Builds the holder for a magnitude update: copies the language rows as the new-magnitude
	 * constructor does, then the magnitude code, the optional base unit code and the lock value
	 * from the request.
	 */
	public CenBdiMagnitudeData(CenbdtUpdateMagnitudeRequestDOMImpl rq) throws InvalidRequest{
		this();
		CamposMultiidioma dtCamposMultiidioma = null;
		ICenbdtUpdateMagnitudeRequest.CenbdtMagnitude rqMagnitude = null;
		rqMagnitude = rq.getCenbdtMagnitude();
		for(int i=0; i< rqMagnitude.getMultiidiomaCount(); i++){
			dtCamposMultiidioma = new CamposMultiidioma();
			dtCamposMultiidioma.setDesMagnitud(rqMagnitude.getMultiidioma(i).getDesMagnitude());
			dtCamposMultiidioma.setDescripcion(rqMagnitude.getMultiidioma(i).getDescription());
			dtCamposMultiidioma.setCodIdioma(rqMagnitude.getMultiidioma(i).getCodIdioma());
			this.camposMultiidioma.add(dtCamposMultiidioma);
		}
		this.setCodMagnitud( rqMagnitude.getCodMagnitude() );
		// The base unit code may be absent from the request; in that case the field keeps its
		// default 0 instead of the null being unboxed.
		if (rqMagnitude.getCodUnidadBase() != null ) this.setCodUnidadBase(rqMagnitude.getCodUnidadBase() );
		this.setOptimistLock(rqMagnitude.getOptimistLock() );
	}
	
	/**
	 * Builds the holder for a new unit: the request becomes one Unidad in unidades and the
	 * magnitude code comes from the same request, while the magnitude's own language rows stay
	 * empty.
	 */
	public CenBdiMagnitudeData(CenbdtNewUnitRequestDOMImpl rq) throws InvalidRequest{
		this();
		ICenbdtNewUnitRequest.CenbdtUnit rqUnidad = null;
		rqUnidad = rq.getCenbdtUnit();
		this.unidades.add(new Unidad( rq));
		this.setCodMagnitud(rqUnidad.getCodMagnitud());
	}
	
	public long getCodMagnitud() {
		return lCodMagnitud;
	}
	
	public void setCodMagnitud( long _codMagnitud) {
		lCodMagnitud = _codMagnitud;
	}
	
	public long getOptimistLock() {
		return lOptimistLock;
	}
	
	public void setOptimistLock( long _optimistLock) {
		lOptimistLock = _optimistLock;
	}
	public long getCodUnidadBase() {
		return lCodUnidadBase;
	}
	
	public void setCodUnidadBase( long _codUnidadBase) {
		lCodUnidadBase = _codUnidadBase;
	}
	
	/**
	 * Returns the live Vector, so changes made through it by the caller are seen by this object.
	 */
	public Vector getCamposMultiidioma() {
		return camposMultiidioma;
	}
	
	public void setCamposMultiidioma(Vector _camposMultiidioma) {
		this.camposMultiidioma = _camposMultiidioma;
	}
	
	public Vector getUnidades() {
		return unidades;
	}
	
	public void setUnidades(Vector _unidades) {
		this.unidades = _unidades;
	}
	
	/**
	 * One language row of a magnitude: name, description and language code, each an empty string
	 * until set.
	 */
	public static class CamposMultiidioma {
	
		private String szDesMagnitud = "";
		private String szDescripcion = "";
		private String szCodIdioma = "";
		
		public String getDesMagnitud(){
			return szDesMagnitud;
		}
		
		public void setDesMagnitud( String _desMagnitud) {
			szDesMagnitud = _desMagnitud;
		}
		
		public String getDescripcion(){
			return szDescripcion;
		}
		
		public void setDescripcion( String _descripcion) {
			szDescripcion = _descripcion;
		}
		
		public String getCodIdioma(){
			return szCodIdioma;
		}
		
		public void setCodIdioma( String _codIdioma) {
			szCodIdioma = _codIdioma;
		}
		
	}
	
	/**
	 * One unit of measure with its system, formula text, additive and multiplicative constants and
	 * its own language rows.
	 */
	public static class Unidad {
	
		private long loCodUnidad = 0;
		private String szArvUnidad = "";
		private long loSistema = 0;
		private String szCteFormula = "";
		private double doCteValorSum = 0.0;
		private double doCteValorMult = 0.0;
		private Vector camposMultiidioma = new Vector();
		
		public Unidad(){
		
		}
		
		/**
		 * Copies the language rows and numeric settings from a new-unit request; the unit code is
		 * not read here and stays 0 until setCodUnidad is called.
		 */
		public Unidad(CenbdtNewUnitRequestDOMImpl rq) throws InvalidRequest{
			this();
			CamposMultiidioma dtCamposMultiidioma = null;
			ICenbdtNewUnitRequest.CenbdtUnit rqUnidad = null;
			rqUnidad = rq.getCenbdtUnit();
			for(int i=0; i< rqUnidad.getMultiidiomaCount(); i++){
				// Inside Unidad the name CamposMultiidioma resolves to Unidad.CamposMultiidioma,
				// which is why setDesUnidad and setArvUnidad exist on this object.
				dtCamposMultiidioma = new CamposMultiidioma();
				dtCamposMultiidioma.setDesUnidad( rqUnidad.getMultiidioma(i).getDesUnidad() );
				dtCamposMultiidioma.setDescripcion( rqUnidad.getMultiidioma(i).getDescripcion() );
				dtCamposMultiidioma.setCodIdioma( rqUnidad.getMultiidioma(i).getCodIdioma() );
				dtCamposMultiidioma.setArvUnidad( rqUnidad.getMultiidioma(i).getArvUnidad() );
				this.camposMultiidioma.add(dtCamposMultiidioma);
			}			
			this.setSistema(rqUnidad.getSistema());
			this.setCteFormula(rqUnidad.getCteFormula());
			this.setCteValorSum(rqUnidad.getCteValorSum());
			this.setCteValorMult(rqUnidad.getCteValorMult());
		}
		
		public long getCodUnidad() {
			return loCodUnidad;
		}
		
		public void setCodUnidad( long _codUnidad) {
			loCodUnidad = _codUnidad;
		}
		
		public long getSistema() {
			return loSistema;
		}
		
		public void setSistema( long _sistema) {
			loSistema = _sistema;
		}
		
		public String getCteFormula() {
			return szCteFormula;
		}
		
		public void setCteFormula( String _cteFormula) {
			szCteFormula = _cteFormula;
		}
		
		public double getCteValorSum() {
			return doCteValorSum;
		}
		
		public void setCteValorSum( double _cteValorSum) {
			doCteValorSum = _cteValorSum;
		}
		
		public double getCteValorMult() {
			return doCteValorMult;
		}
		
		public void setCteValorMult( double _cteValorMult) {
			doCteValorMult = _cteValorMult;
		}
		
		public Vector getCamposMultiidioma() {
			return camposMultiidioma;
		}
		
		public void setCamposMultiidioma(Vector _camposMultiidioma) {
			this.camposMultiidioma = _camposMultiidioma;
		}
		
		/**
		 * Language row of a unit, like the magnitude row but with the unit name in place of the
		 * magnitude name, plus an abbreviation.
		 */
		public static class CamposMultiidioma {
		
			private String szDesUnidad = "";
			private String szDescripcion = "";
			private String szCodIdioma = "";
			private String szArvUnidad = "";
			
			public String getDesUnidad(){
				return szDesUnidad;
			}
			
			public void setDesUnidad( String _desUnidad) {
				szDesUnidad = _desUnidad;
			}
			
			public String getDescripcion(){
				return szDescripcion;
			}
			
			public void setDescripcion( String _descripcion) {
				szDescripcion = _descripcion;
			}
			
			public String getCodIdioma(){
				return szCodIdioma;
			}
			
			public void setCodIdioma( String _codIdioma) {
				szCodIdioma = _codIdioma;
			}
			
			public String getArvUnidad(){
				return szArvUnidad;
			}
			
			public void setArvUnidad( String _ArvUnidad) {
				szArvUnidad = _ArvUnidad;
			}
			
		}
	
	}
}
