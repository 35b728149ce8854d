/*
 * Holds one validation configuration being updated, as a mutable bean of nullable Long and String
 * values plus the acting user's id. It is filled either from an
 * ICenBdiUpdateValidationConfigRequest, taking each configuration value from the request's
 * validation object and the id from its user, or from fifteen explicit arguments. Callers then
 * read it back through the getters. Neither constructor sets _fechoract, so it stays null until
 * set_fechoract is called.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiUpdateValidationConfigRequest;

import isf.servlets.InvalidRequest;

import java.sql.Date;

public class CenBdiUpdateValidationConfigData {

    private Long 		_codvalidacion 		= null;
    private Date 		_fechoract			= null;
    private Long 		_optimistlock 		= null;
    private String 		_desvalidacion 		= null;
    private Long 		_valformod 			= null; 
    private Long 		_valfor 			= null;
    private String 		_sirechazar 		= null;
    private String 		_siflag 			= null;
    private String 		_sicalcflag 		= null;
    private Long 		_siflagformod 		= null;
    private Long 		_siflagfor 			= null;
    private String 		_norechazar 		= null;
    private String 		_noflag 			= null;
    private String 		_nocalcflag 		= null;
    private Long 		_noflagformod 		= null;
    private Long 		_noflagfor 			= null;
    /**
     * Primitive, so an unset user id reads as 0 rather than null; the fifteen-argument constructor
     * never assigns it.
     */
    private long 		_codusuarioactual	= 0;
    
    /**
     * Leaves every object field null and the user id 0, for callers that fill the bean through its
     * setters.
     */
    public CenBdiUpdateValidationConfigData() {
    }

    /**
     * Copies the request field by field: the Y-prefixed values go to the si fields, the N-prefixed
     * ones to the no fields, and the user id comes from request.getUser(). getValidation() is
     * called again for each field, so all fifteen values come from one configuration only if it
     * returns the same object each time.
     */
    public CenBdiUpdateValidationConfigData(ICenBdiUpdateValidationConfigRequest request)
        throws InvalidRequest {
    	set_codvalidacion(request.getValidation().getCodVal());
        set_desvalidacion(request.getValidation().getDesVal());
        set_nocalcflag(request.getValidation().getNValCalcFlag());
        set_noflag(request.getValidation().getNValFlag());
        set_noflagfor(request.getValidation().getNValFlagFor());
        set_noflagformod(request.getValidation().getNValFlagForMod());
        set_norechazar(request.getValidation().getNValReject());
        set_optimistlock(request.getValidation().getOptimistLock());
        set_valfor(request.getValidation().getValFor());
        set_valformod(request.getValidation().getValForMod());
        set_sicalcflag(request.getValidation().getYValCalcFlag());
        set_siflag(request.getValidation().getYValFlag());
        set_siflagfor(request.getValidation().getYValFlagFor());
        set_siflagformod(request.getValidation().getYValFlagForMod());
        set_sirechazar(request.getValidation().getYValReject());
        set_codusuarioactual(request.getUser().getId());        
    }

    /**
     * Parameters are grouped as argCodigo and argDesVal, then the five N-prefixed values, then
     * argOptimistlock, argValFor and argValForMod, then the five Y-prefixed values. This order
     * differs from the field and assignment order, so callers must match positions exactly. A swap
     * of two same-typed values compiles silently.
     */
    public CenBdiUpdateValidationConfigData(Long argCodigo, String argDesVal, String argNValCalcFlag,
		            								String argNValFlag, Long argNValFlagFor, Long argNValFalgForMod, 
		            								String argNValReject, Long argOptimistlock, Long argValFor, 
		            								Long argValForMod, String argYValCalcFlag, String argYValFlag, 
		            								Long argYValFlagFor, Long argYValFalgForMod, String argYValReject) {
    	set_codvalidacion(argCodigo);
    	set_optimistlock(argOptimistlock);
    	set_desvalidacion(argDesVal);
    	set_valformod(argValForMod);
    	set_valfor(argValFor);
    	set_sirechazar(argYValReject);
    	set_siflag(argYValFlag);
    	set_sicalcflag(argYValCalcFlag);
    	set_siflagformod(argYValFalgForMod);
    	set_siflagfor(argYValFlagFor);
    	set_norechazar(argNValReject);
    	set_noflag(argNValFlag);
    	set_nocalcflag(argNValCalcFlag);
    	set_noflagformod(argNValFalgForMod);
    	set_noflagfor(argNValFlagFor);
    }

	public Long get_codvalidacion() {
		return _codvalidacion;
	}

	public void set_codvalidacion(Long _codvalidacion) {
		this._codvalidacion = _codvalidacion;
	}

	public String get_desvalidacion() {
		return _desvalidacion;
	}

	public void set_desvalidacion(String _desvalidacion) {
		this._desvalidacion = _desvalidacion;
	}

	public Date get_fechoract() {
		return _fechoract;
	}

	public void set_fechoract(Date _fechoract) {
		this._fechoract = _fechoract;
	}

	public String get_nocalcflag() {
		return _nocalcflag;
	}

	public void set_nocalcflag(String _nocalcflag) {
		this._nocalcflag = _nocalcflag;
	}

	public String get_noflag() {
		return _noflag;
	}

	public void set_noflag(String _noflag) {
		this._noflag = _noflag;
	}

	public Long get_noflagfor() {
		return _noflagfor;
	}

	public void set_noflagfor(Long _noflagfor) {
		this._noflagfor = _noflagfor;
	}

	public Long get_noflagformod() {
		return _noflagformod;
	}

	public void set_noflagformod(Long _noflagformod) {
		this._noflagformod = _noflagformod;
	}

	public String get_norechazar() {
		return _norechazar;
	}

	public void set_norechazar(String _norechazar) {
		this._norechazar = _norechazar;
	}

	public Long get_optimistlock() {
		return _optimistlock;
	}

	public void set_optimistlock(Long _optimistlock) {
		this._optimistlock = _optimistlock;
	}

	public String get_sicalcflag() {
		return _sicalcflag;
	}

	public void set_sicalcflag(String _sicalcflag) {
		this._sicalcflag = _sicalcflag;
	}

	public String get_siflag() {
		return _siflag;
	}

	public void set_siflag(String _siflag) {
		this._siflag = _siflag;
	}

	public Long get_siflagfor() {
		return _siflagfor;
	}

	public void set_siflagfor(Long _siflagfor) {
		this._siflagfor = _siflagfor;
	}

	public Long get_siflagformod() {
		return _siflagformod;
	}

	public void set_siflagformod(Long _siflagformod) {
		this._siflagformod = _siflagformod;
	}

	public String get_sirechazar() {
		return _sirechazar;
	}

	public void set_sirechazar(String _sirechazar) {
		this._sirechazar = _sirechazar;
	}

	public Long get_valfor() {
		return _valfor;
	}

	public void set_valfor(Long _valfor) {
		this._valfor = _valfor;
	}

	public Long get_valformod() {
		return _valformod;
	}

	public void set_valformod(Long _valformod) {
		this._valformod = _valformod;
	}

	public long get_codusuarioactual() {
		return _codusuarioactual;
	}

	public void set_codusuarioactual(long _codusuarioactual) {
		this._codusuarioactual = _codusuarioactual;
	}
}
