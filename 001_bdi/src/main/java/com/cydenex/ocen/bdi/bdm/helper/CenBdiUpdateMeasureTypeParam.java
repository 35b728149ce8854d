/*
 * Inserts, updates and deletes measure parameter type rows, using the connection and user id taken
 * from the request header. An instance holds one type's code, description and optimistic-lock
 * value, set by constructors or setters before a write method is called. Update and delete check
 * that the caller's lock value matches the stored row. Delete is refused while any measure
 * parameter uses the type. Database and corrupted-record errors are logged and rethrown as
 * BusinessRuleException with code -100 and a message from the bundle.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.persistence.CenbdmMedidasParam;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidasTipoParam;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.ResourceBundle;

public class CenBdiUpdateMeasureTypeParam
{
	private static final String CEN_ERR_OPERATING_DB="ErrorWhileOperatingDatabase";
	private static final String CEN_ERR_REG_MODIFIED="RegisterWasModified";
	private static final String CEN_ERR_CORRUPTED_DATA="CorruptedData";
	private static final String CEN_ERR_TYPE_PARAM_IS_IN_PARAM="ErrorTypeParamIsInParam";
	/**
	 * The header and bundle belong to each instance, so each construction sets them only for that
	 * instance.
	 */
	ResourceBundle _errorBundle=null;
	CenRqHeaderData _header=null;
	/**
	 * Selects the row for updateParamType, deleteParamType and the usage check.
	 */
	Long _codTipoParam=null;
	String _desTipoParam=null;
	/**
	 * Compared with the stored lock in update and delete; longValue is called on it there, so it
	 * must be set.
	 */
	Long _opLock=null;


	public CenBdiUpdateMeasureTypeParam(CenRqHeaderData header,ResourceBundle errorBundle)
	{
		_header=header;
		_errorBundle=errorBundle;
	}
	public CenBdiUpdateMeasureTypeParam(Long codTipoParam,CenRqHeaderData header,ResourceBundle errorBundle)
	{
		_header=header;
		_errorBundle=errorBundle;
		_codTipoParam=codTipoParam;
	}
	public CenBdiUpdateMeasureTypeParam(Long codTipoParam, String desTipoParam, Long opLock, CenRqHeaderData header,ResourceBundle errorBundle)
	{
		_header=header;
                _errorBundle = errorBundle;
		_codTipoParam = codTipoParam;
		_desTipoParam = desTipoParam;
		_opLock = opLock;
	}

	/**
	 * A new id is taken before the insert. A null description is left unset, and the audit
	 * timestamp and user id are always written.
	 */
	public void newParamType() throws BusinessRuleException
	{
		Log logInstance = Log.getInstance();
		CenbdmMedidasTipoParam tipoParam=new CenbdmMedidasTipoParam();
		Date fecHorAct=new Date(System.currentTimeMillis());
		try
		{
			tipoParam.newId(_header.getConn());
			if(this._desTipoParam!=null)
			{
				tipoParam.setDesTipoParam(this._desTipoParam);
			}
			tipoParam.setFecHorActExtended(fecHorAct);
			tipoParam.setCodUsuarioAct(Long.toString(_header.getUser().getId()));
			tipoParam.insert(_header.getConn());
		}
		catch(SQLException sqle)
		{
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+sqle.toString()+"]");
			throw new BusinessRuleException(-100,((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB),sqle.toString());
		}

	}
	/**
	 * A null description clears the stored value, unlike newParamType, which leaves it unset.
	 */
	public void updateParamType() throws BusinessRuleException
	{
		Log logInstance = Log.getInstance();
		CenbdmMedidasTipoParam tipoParam=null;
		Date fecHorAct=new Date(System.currentTimeMillis());
		try
		{
			tipoParam=CenbdmMedidasTipoParam.read(_header.getConn(),this._codTipoParam);
			if(this._desTipoParam==null)
			{
				tipoParam.setNullDesTipoParam();
			}
			else
			{
				tipoParam.setDesTipoParam(this._desTipoParam);
			}
			tipoParam.setFecHorActExtended(fecHorAct);
			tipoParam.setCodUsuarioAct(Long.toString(_header.getUser().getId()));
			// The check comes after the setters but before update, so a mismatch writes nothing.
			// It throws a BusinessRuleException that the catch blocks below do not intercept.
			if(this._opLock.longValue()!=tipoParam.getOptimistLock())
			{
				throw new BusinessRuleException(((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_REG_MODIFIED),-100);
			}
			tipoParam.setOptimistLock(this._opLock);
			tipoParam.update(_header.getConn());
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
	 * The usage check runs first, so a type still used by parameters is never read or deleted. The
	 * lock is compared afterward.
	 */
	public void deleteParamType() throws BusinessRuleException
	{
		Log logInstance = Log.getInstance();
		CenbdmMedidasTipoParam tipoParam=null;
		try
		{
			this.checkUsedCodParamType();
			tipoParam=CenbdmMedidasTipoParam.read(_header.getConn(),this._codTipoParam);
			if(this._opLock.longValue()!=tipoParam.getOptimistLock())
			{
				throw new BusinessRuleException(((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_REG_MODIFIED),-100);
			}
			tipoParam.delete(_header.getConn());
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
	 * Returns false when no parameter has this type; otherwise it throws ErrorTypeParamIsInParam.
	 */
	public boolean checkUsedCodParamType() throws BusinessRuleException
	{
		Log logInstance = Log.getInstance();
		Collection listParam=null;
		// Example: a type code of 4 yields COD_TIPO_PARAM='4'.
		String stWhere="COD_TIPO_PARAM='"+_codTipoParam+"'";
		try 
		{
			listParam=CenbdmMedidasParam.search(_header.getConn(),stWhere,null);
		}
		catch(SQLException sqle)
		{
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+sqle.toString()+"]");
			throw new BusinessRuleException(-100,((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB),sqle.toString());
		}
		if(!(listParam.isEmpty()))
		{
			throw new BusinessRuleException(((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_TYPE_PARAM_IS_IN_PARAM),-100);
		}
		return(false);
	}

	public Long getCodTipoParam()
	{
		return _codTipoParam;
	}

	public void setCodTipoParam(Long _codTipoParam)
	{
		this._codTipoParam = _codTipoParam;
	}

	public String getDesTipoParam()
	{
		return _desTipoParam;
	}

	public void setDesTipoParam(String _desTipoParam)
	{
		this._desTipoParam = _desTipoParam;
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
