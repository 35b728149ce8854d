/*
 * Inserts, updates and deletes measure parameter rows, using the connection and user id taken from
 * the request header. An instance holds one parameter's values; the constructors and setters fill
 * them, and then newParam, updateParam or deleteParam writes them. A type code is accepted only if
 * validateCodTypeParam finds its row. Update and delete compare the caller's optimistic-lock value
 * with the stored one before writing. Delete is refused while any measure uses the parameter, and
 * location-parameter rows are removed first. Commits and rollbacks are not issued here.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidasParam;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidasTipoParam;
import com.cydenex.ocen.bdi.persistence.CenbdmUbicacionPt;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;

public class CenBdiUpdateMeasureParam
{
	private static final String CEN_ERR_OPERATING_DB="ErrorWhileOperatingDatabase";
	private static final String CEN_ERR_REG_MODIFIED="RegisterWasModified";
	private static final String CEN_ERR_CORRUPTED_DATA="CorruptedData";
	private static final String CEN_ERR_INVALID_TYPE_PARAM="InvalidTypeParam";
	private static final String CEN_ERR_PARAM_IS_IN_MEASURE="ErrorParamIsInMeasure";
	private static final String CEN_ERR_PARAM_IS_IN_LOCATION="ErrorParamIsInLocation";
	/**
	 * The header and bundle belong to each instance and are set by its constructor.
	 */
	ResourceBundle _errorBundle=null;
	CenRqHeaderData _header=null;
	/**
	 * Identifies the row for updateParam, deleteParam and the reference checks, so it must be set
	 * before they run.
	 */
	Long _codParam=null;
	String _desParam=null;
	String _desCortaParam=null;
	Long _codTipoParam=null;
	/**
	 * The lock value the caller last read; updateParam and deleteParam call longValue on it, so it
	 * must not be null there.
	 */
	Long _opLock=null;

	public CenBdiUpdateMeasureParam(CenRqHeaderData header,ResourceBundle errorBundle)
	{
		_header=header;
		_errorBundle=errorBundle;
	}
	public CenBdiUpdateMeasureParam(Long codParam,CenRqHeaderData header,ResourceBundle errorBundle)
	{
		_header=header;
		_errorBundle=errorBundle;
		_codParam=codParam;
	}
	/**
	 * The short description is not a constructor argument; set it with setDesCortaParam before
	 * writing.
	 */
	public CenBdiUpdateMeasureParam(Long codParam, String desParam, Long codTipoParam, Long opLock,
CenRqHeaderData header,ResourceBundle errorBundle)
	{
		_header=header;
                _errorBundle = errorBundle;
		_codParam = codParam;
		_desParam = desParam;
		_codTipoParam=codTipoParam;
		_opLock = opLock;
	}

	/**
	 * The new id comes from newId before the fields are set. Null fields are left unset, unlike
	 * updateParam, which writes them as nulls.
	 */
	public void newParam() throws BusinessRuleException
	{
		Log logInstance = Log.getInstance();
		Date fecHorAct = new Date(System.currentTimeMillis());
		CenbdmMedidasParam param=new CenbdmMedidasParam();
		try
		{
			param.newId(_header.getConn());
			if(this._desParam!=null)
			{
				param.setDesParam(this._desParam);
			}
			if(this._desCortaParam!=null)
			{
				param.setDesCortaParam(this._desCortaParam);
			}
			if(this._codTipoParam!=null)
			{
				// validateCodTypeParam either returns true or throws, so an unknown type aborts
				// the insert rather than silently dropping the type.
				if(this.validateCodTypeParam(this._codTipoParam))
						param.setCodTipoParam(this._codTipoParam);
			}
			param.setFecHorActExtended(fecHorAct);
			// The audit user is the numeric user id from the header, stored as text.
			param.setCodUsuarioAct(Long.toString(_header.getUser().getId()));
			param.insert(_header.getConn());
		}
		catch(SQLException sqle)
		{
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+sqle.toString()+"]");
			throw new BusinessRuleException(-100,((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB),sqle.toString());
		}
	}
	/**
	 * Writes every field of the instance, so a null value clears that column in the stored row.
	 */
	public void updateParam() throws BusinessRuleException
	{
		Log logInstance = Log.getInstance();
		CenbdmMedidasParam param=null;
		Date fecHorAct=new Date(System.currentTimeMillis());
		try
		{
			param=CenbdmMedidasParam.read(_header.getConn(),this._codParam);
			if(this._desParam==null)
			{
				param.setNullDesParam();
			}
			else
			{
				param.setDesParam(this._desParam);
			}
			if(this._desCortaParam==null)
			{
				param.setNullDesCortaParam();
			}
			else
			{
				param.setDesCortaParam(this._desCortaParam);
			}
			if(this._codTipoParam==null)
			{
				param.setNullCodTipoParam();
			}
			else
			{
				if(this.validateCodTypeParam(this._codTipoParam))
					 	param.setCodTipoParam(this._codTipoParam);
			}
			param.setFecHorActExtended(fecHorAct);
			param.setCodUsuarioAct(Long.toString(_header.getUser().getId()));
			// Runs after the setters but before update, so a lock mismatch leaves the database
			// unchanged. This exception is not caught below and reaches the caller as it is.
			if(this._opLock.longValue()!=param.getOptimistLock())
			{
				throw new BusinessRuleException(((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_REG_MODIFIED),-100);
			}
			param.setOptimistLock(this._opLock);
			param.update(_header.getConn());
		}
		catch(GcgcCorruptedRegisterException gcre)
		{
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+gcre.toString()+"]");
			throw new BusinessRuleException(-100,((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_CORRUPTED_DATA),gcre.toString());
		}
		catch(SQLException sqle)
		{
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+sqle.toString()+"]");
			throw new BusinessRuleException(-100,((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB),sqle.toString());
		}
	}
	/**
	 * Steps run in order: the measure check throws before anything is deleted, the
	 * location-parameter rows are removed next, and only then is the lock compared and the
	 * parameter deleted.
	 */
	public void deleteParam() throws BusinessRuleException
	{
		Log logInstance = Log.getInstance();
		CenbdmMedidasParam param=null;
		try
		{
			this.checkCodParamInMeasure();
			this.checkCodParamInLocation();	// Borra las referencias en la tabla de ubicacion-parametros
			param=CenbdmMedidasParam.read(_header.getConn(),this._codParam);
			if(this._opLock.longValue()!=param.getOptimistLock())
			{
				throw new BusinessRuleException(((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_REG_MODIFIED),-100);
			}
			param.delete(_header.getConn());
		}
		catch(GcgcCorruptedRegisterException gcre)
		{
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+gcre.toString()+"]");
			throw new BusinessRuleException(-100,((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_CORRUPTED_DATA),gcre.toString());
		}
		catch(SQLException sqle)
		{
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+sqle.toString()+"]");
			throw new BusinessRuleException(-100,((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB),sqle.toString());
		}
	}
	/**
	 * Returns true when the type row exists and throws InvalidTypeParam when read returns null, so
	 * callers never receive false.
	 */
	public boolean validateCodTypeParam(long codTipoParam) throws BusinessRuleException
	{
		Log logInstance = Log.getInstance();
		CenbdmMedidasTipoParam tipoParam=null;
		try
		{
			tipoParam=CenbdmMedidasTipoParam.read(_header.getConn(),codTipoParam);
		}
		catch(SQLException sqle)
		{
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+sqle.toString()+"]");
			throw new BusinessRuleException(-100,((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB),sqle.toString());
		}
		if(tipoParam==null)
		{
			throw new BusinessRuleException(((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_INVALID_TYPE_PARAM),-100);
		}
		return(true);
	}


        /**
         * Returns false when no measure uses the parameter; otherwise it throws
         * ErrorParamIsInMeasure.
         */
        public boolean checkCodParamInMeasure() throws BusinessRuleException
	{
		Log logInstance = Log.getInstance();
		Collection listMedidas=null;
		// Example: a code of 15 gives COD_PARAM='15'; a null code gives COD_PARAM='null'.
		String stWhere="COD_PARAM='"+_codParam+"'";
		try 
		{
			listMedidas=CenbdmMedidas.search(_header.getConn(),stWhere,null);
		}
		catch(SQLException sqle)
		{
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+sqle.toString()+"]");
			throw new BusinessRuleException(-100,((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB),sqle.toString());
		}
		if(!(listMedidas.isEmpty()))
		{
			throw new BusinessRuleException(((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_PARAM_IS_IN_MEASURE),-100);
		}
		return(false);
	}


        /**
         * Deletes each matching location-parameter row one at a time; an empty result deletes
         * nothing.
         */
        public void checkCodParamInLocation() throws BusinessRuleException
	{
		Log logInstance = Log.getInstance();
		Collection listUb=null;
		CenbdmUbicacionPt ubPt=null;
		Iterator it=null;
		String stWhere="COD_PARAM='"+_codParam+"'";
		try 
		{
			listUb=CenbdmUbicacionPt.search(_header.getConn(),stWhere,null);
			it=listUb.iterator();
			while(it.hasNext()) // Borro de la tabla ubicacionparam
			{
				ubPt=(CenbdmUbicacionPt)it.next();
				ubPt.delete(_header.getConn());
			}
		}
		catch(GcgcCorruptedRegisterException gcre)
		{
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+gcre.toString()+"]");
			throw new BusinessRuleException(-100,((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_CORRUPTED_DATA),gcre.toString());
		}
		catch(SQLException sqle)
		{
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+sqle.toString()+"]");
			throw new BusinessRuleException(-100,((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB),sqle.toString());
		}
	}

	public Long getCodParam()
	{
		return _codParam;
	}

	public void setCodParam(Long _codParam)
	{
		this._codParam = _codParam;
	}

	public String getDesParam()
	{
		return _desParam;
	}

	public void setDesParam(String _desParam)
	{
		this._desParam = _desParam;
	}
	
	public String getDesCortaParam()
	{
		return _desCortaParam;
	}
	
	public void setDesCortaParam(String _desCortaParam)
	{
		this._desCortaParam = _desCortaParam;
	}
	
	public Long getCodTipoParam()
	{
		return _codTipoParam;
	}

	public void setCodTipoParam(Long _codTipoParam)
	{
		this._codTipoParam = _codTipoParam;
	}

	public Long getOpLock()
	{
		return _opLock;
	}
	
	public void setOpLock(Long _opLock)
	{
		this._opLock = _opLock;
	}
}
