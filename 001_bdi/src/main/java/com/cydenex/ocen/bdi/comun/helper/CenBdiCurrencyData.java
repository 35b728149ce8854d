/*
 * Converts a currency-management request into a tree of plain data objects: a currency with its
 * multilingual descriptions and its conversions, each conversion holding its own detail rows. The
 * request constructor works top-down. It builds each Conversion, which in turn builds its
 * ConversionDet rows, and then copies the currency's own fields. Optional request values are
 * copied only when present, so omitted fields keep the defaults set by the no-argument
 * constructors. The request constructors fill the raw Vectors with Conversion, ConversionDet and
 * CamposMultiidioma objects.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiCurrenciesManagementRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiCurrenciesManagementRequest;

import isf.servlets.InvalidRequest;

import java.util.Date;
import java.util.Vector;

public class CenBdiCurrencyData {
	private int iOperation;
	private long lCodMoneda;
	private long lOptimistLock;
	private long lCodUnidad;
	/**
	 * The request constructor fills this with one CamposMultiidioma per multilingual entry of the
	 * currency, in request order.
	 */
	private Vector camposMultiidioma;
	private Vector conversiones;

	/**
	 * Sets the defaults: operation -1, codes and lock 0, and empty vectors, so the getters return
	 * empty vectors rather than null unless a setter stores null.
	 */
	public CenBdiCurrencyData() {
		iOperation = -1;
		lCodMoneda = 0;
		lOptimistLock = 0;
		lCodUnidad = 0;
		camposMultiidioma = new Vector();
		conversiones = new Vector();
	}

	/**
	 * Builds the conversions first, in request order, then the descriptions and scalar fields of
	 * rq.getCurrency(). An InvalidRequest thrown by a nested Conversion or ConversionDet
	 * constructor propagates out of this constructor, so no partially built object reaches the
	 * caller.
	 */
	public CenBdiCurrencyData(CenBdiCurrenciesManagementRequestDOMImpl rq) throws InvalidRequest {
		this();
		Conversion dtConversion = null;
		CamposMultiidioma dataCamposMultiidioma  = null;
		ICenBdiCurrenciesManagementRequest.Currency rqCurrency = null;

		for (int iIteratorCounter=0; iIteratorCounter < rq.getConversionCount(); iIteratorCounter++) {
	    	dtConversion = new Conversion(rq.getConversion(iIteratorCounter));
	    	conversiones.add(dtConversion);
	    }
	    rqCurrency = rq.getCurrency();

    	// Each entry is copied field by field with no null check, so a null from the request
    	// replaces the empty-string default of CamposMultiidioma.
    	for (int iIteratorCounter=0; iIteratorCounter < rqCurrency.getMultiidiomaCount(); iIteratorCounter++) {
    		dataCamposMultiidioma = new CamposMultiidioma();
    		dataCamposMultiidioma.setDesCorta(rqCurrency.getMultiidioma(iIteratorCounter).getDesCorta());
    		dataCamposMultiidioma.setDesLarga(rqCurrency.getMultiidioma(iIteratorCounter).getDesLarga());
    		dataCamposMultiidioma.setCodIdioma(rqCurrency.getMultiidioma(iIteratorCounter).getCodIdioma());
    		camposMultiidioma.add(dataCamposMultiidioma);
	    }
	    
	    // Operation and currency code are always copied; unit code and optimistic lock are
	    // optional.
	    setOperation(rqCurrency.getOperation());
	    setCodMoneda(rqCurrency.getCodMoneda());

	    // The getter returns an object that is compared with null and then unboxed into the long
	    // parameter. The check keeps the default of 0 for an omitted value and avoids the
	    // NullPointerException that unboxing null would throw.
	    if (rqCurrency.getCodUnidad() != null) {
	    	setCodUnidad(rqCurrency.getCodUnidad());
		}
	    if (rqCurrency.getOptimistLock() != null) {
	    	setOptimistLock(rqCurrency.getOptimistLock());
	    }
	}

	public int getOperation() {
		return iOperation;
	}

	public void setOperation(int _operation) {
		iOperation = _operation;
	}

	public long getCodMoneda() {
		return lCodMoneda;
	}

	public void setCodMoneda(long _codMoneda) {
		lCodMoneda = _codMoneda;
	}

	public long getOptimistLock() {
		return lOptimistLock;
	}

	public void setOptimistLock(long _optimistLock) {
		lOptimistLock = _optimistLock;
	}

	public long getCodUnidad() {
		return lCodUnidad;
	}

	public void setCodUnidad(long _codUnidad) {
		lCodUnidad = _codUnidad;
	}

	/**
	 * Returns the stored vector itself, so changes made by the caller change this object.
	 */
	public Vector getCamposMultiidioma() {
		return camposMultiidioma;
	}

	public void setCamposMultiidioma(Vector _camposMultiidioma) {
		camposMultiidioma = _camposMultiidioma;
	}

	public Vector getConversiones() {
		return conversiones;
	}

	public void setConversiones(Vector _conversiones) {
		conversiones = _conversiones;
	}

	/**
	 * One conversion of the currency, with its detail rows in converDet. Its defaults are
	 * operation -1, numeric fields 0 and an empty description.
	 */
	public static class Conversion {
		private int iOperation;
		private long lCodConver;
		private String szDesConver;
		private long lCodTipoConv;
		private long lCodMonedaBase;
		private long lOptimistLock;
		private Vector converDet;
		
		public Conversion() {
			iOperation = -1; 
			lCodConver = 0;
			szDesConver = "";
			lCodTipoConv = 0;
			lCodMonedaBase = 0;
			lOptimistLock = 0;
			converDet = new Vector();
		}
		
		/**
		 * Builds the detail rows first, in request order, then copies the operation, which is
		 * always set. Each optional field is copied only when the request value is not null. For
		 * example, a request without a description leaves getDesConver() returning "".
		 */
		public Conversion(ICenBdiCurrenciesManagementRequest.Conversion rqConversion) throws InvalidRequest {
			this();
			ConversionDet dataConversionDet = null;

			for (int iIteratorCounter=0; iIteratorCounter < rqConversion.getConverDetCount(); iIteratorCounter++) {
		    	dataConversionDet = new ConversionDet(rqConversion.getConverDet(iIteratorCounter));
		    	converDet.add(dataConversionDet);
		    }
		    
			setOperation(rqConversion.getOperation());
			
			if (rqConversion.getCodConver() != null) {
				setCodConver(rqConversion.getCodConver());
			}
		    if (rqConversion.getDesConver() != null) {
		    	setDesConver(rqConversion.getDesConver());
			}
		    if (rqConversion.getCodTipoConv() != null) {
		    	setCodTipoConv(rqConversion.getCodTipoConv());
			}
		    if (rqConversion.getCodMonedaBase() != null) {
		    	setCodMonedaBase(rqConversion.getCodMonedaBase());
			}
		    if (rqConversion.getOptimistLock() != null) {
		    	setOptimistLock(rqConversion.getOptimistLock());
		    }
		}
		
		public int getOperation() {
			return iOperation;
		}

		public void setOperation(int _operation) {
			iOperation = _operation;
		}

		public long getCodConver() {
			return lCodConver;
		}

		public void setCodConver(long _codConver) {
			lCodConver = _codConver;
		}

		public String getDesConver() {
			return szDesConver;
		}

		public void setDesConver(String _desConver) {
			szDesConver = _desConver;
		}

		public long getCodTipoConv() {
			return lCodTipoConv;
		}

		public void setCodTipoConv(long _codTipoConv) {
			lCodTipoConv = _codTipoConv;
		}

		public long getCodMonedaBase() {
			return lCodMonedaBase;
		}

		public void setCodMonedaBase(long _codMonedaBase) {
			lCodMonedaBase = _codMonedaBase;
		}

		public long getOptimistLock() {
			return lOptimistLock;
		}

		public void setOptimistLock(long _optimistLock) {
			lOptimistLock = _optimistLock;
		}

		public Vector getConverDet() {
			return converDet;
		}

		public void setConverDet(Vector _conversionDet) {
			converDet = _conversionDet;
		}

		/**
		 * One detail row of a conversion. It has no constructor that sets defaults, so omitted
		 * values stay at Java's field defaults: 0 for code, factor and lock, and null for both
		 * dates.
		 */
		public static class ConversionDet {
			private int iOperation;
			private long lCodMoneda;
			private Date dtFechaIni;
			private Date dtFechaFin;
			private double dFactorConv;
			private long lOptimistLock;

			/**
			 * Follows the same pattern as the other request constructors: the operation is always
			 * copied and the rest only when not null, which also avoids unboxing null into the
			 * numeric setters.
			 */
			public ConversionDet(ICenBdiCurrenciesManagementRequest.Conversion.ConverDet rqConverDet) throws InvalidRequest {
				
				setOperation(rqConverDet.getOperation());
				
				if (rqConverDet.getCodMoneda() != null) {
					setCodMoneda(rqConverDet.getCodMoneda());
				}
			    if (rqConverDet.getFechaIni() != null) {
			    	setFechaIni(rqConverDet.getFechaIni());
				}
			    if (rqConverDet.getFechaFin() != null) {
			    	setFechaFin(rqConverDet.getFechaFin());
				}
			    if (rqConverDet.getFactorConv() != null) {
			    	setFactorConv(rqConverDet.getFactorConv());
				}
			    if (rqConverDet.getOptimistLock() != null) {
			    	setOptimistLock(rqConverDet.getOptimistLock());
			    }
			}

			public int getOperation() {
				return iOperation;
			}

			public void setOperation(int _operation) {
				iOperation = _operation;
			}

			public long getCodMoneda() {
				return lCodMoneda;
			}

			public void setCodMoneda(long _codMoneda) {
				lCodMoneda = _codMoneda;
			}

			public Date getFechaIni() {
				return dtFechaIni;
			}

			public void setFechaIni(Date _fechaIni) {
				dtFechaIni = _fechaIni;
			}

			public Date getFechaFin() {
				return dtFechaFin;
			}

			public void setFechaFin(Date _fechaFin) {
				dtFechaFin = _fechaFin;
			}

			public double getFactorConv() {
				return dFactorConv;
			}

			public void setFactorConv(double _factorConv) {
				dFactorConv = _factorConv;
			}

			public long getOptimistLock() {
				return lOptimistLock;
			}

			public void setOptimistLock(long _optimistLock) {
				lOptimistLock = _optimistLock;		
			}
		}
	}

	/**
	 * Short and long description for one language code; all three fields start as empty strings.
	 */
	public static class CamposMultiidioma {
		private String szDesCorta;
		private String szDesLarga;
		private String szCodIdioma;

		public CamposMultiidioma() {
			szDesCorta = "";
			szDesLarga = "";
			szCodIdioma = "";
		}		
		
		public String getDesCorta() {
			return szDesCorta;
		}

		public void setDesCorta(String _desCorta) {
			szDesCorta = _desCorta;
		}

		public String getDesLarga() {
			return szDesLarga;
		}

		public void setDesLarga(String _desLarga) {
			szDesLarga = _desLarga;
		}

		public String getCodIdioma() {
			return szCodIdioma;
		}

		public void setCodIdioma(String _codIdioma) {
			szCodIdioma = _codIdioma;
		}
	}
}
