/*
 * Gathers one formula update into a single object: header values, an ordered list of detail rows
 * and reduced copies of the caller's user, profile, language and country. The request constructor
 * reads the header from the request's formula, copies the identity objects, and then turns each
 * row of the request's detail table into a FormulaDetalle appended to the list. Callers read the
 * rows back by index, from 0 to getDetalleCount() minus 1, in the order they were added.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateForRequest;

import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;

import java.util.Date;
import java.util.Vector;

public class CenBdiFormulateData
{

    private Long _Codfor = null;
	private Date _Fechoract = null;
	private Long _Optimistlock = null;
	private String _Desfor = null;
	private Long _Codformod = null;
	private String _Finalizada = null;
	private String _Validada = null;
	private String _Comprobada = null;
	private String _Desidisql = null;
	private String _Desidistr = null;
	private String _Comentario = null;
	private String _DesTecnica = null;
	private Long _IgnoraNulos = null;
	/**
	 * Raw Vector holding FormulaDetalle objects in insertion order; getFields casts each element
	 * back on read.
	 */
	private Vector _FormulaDetalle = new Vector();
    private User _user;
    private Country _country;
    private Language _language;
    private Profile _profile;

    /**
     * Leaves every header field null and the detail list empty, so the caller fills the object
     * through the setters and addDetalle.
     */
    public CenBdiFormulateData()
    {
    }

    /**
     * Header values are copied first, then the identity objects, and then the detail rows. A null
     * user, profile, language or country from the request makes the matching setter throw
     * NullPointerException before any detail row is read.
     */
    public CenBdiFormulateData(ICenBdiUpdateForRequest request) throws InvalidRequest
    {
    	set_Codfor(request.getFormula().getCodFormula());
    	set_Optimistlock(request.getFormula().getOptimistLock());
    	set_Desfor(request.getFormula().getDesFormula());
    	set_Codformod(request.getFormula().getCodModulo());
    	set_Finalizada(request.getFormula().getFinalizada());
    	set_Validada(request.getFormula().getValidada());
    	set_Comprobada(request.getFormula().getComprobada());
    	set_Desidisql(request.getFormula().getDescripcionSql());
    	set_Desidistr(request.getFormula().getDescripcionStr());
    	set_Comentario(request.getFormula().getComentario());
    	set_DesTecnica(request.getFormula().getDesTecnica());
    	set_IgnoraNulos(request.getFormula().getIgnoraNulos());
        this.setUser(request.getUser());
        this.setProfile(request.getProfile());
        this.setLanguage(request.getLanguage());
        this.setCountry(request.getCountry());
        // Each table row becomes one FormulaDetalle. The order, level, row id and sub-element code
        // are wrapped in new Long, and the remaining columns are passed on as strings unchanged.
        ICenBdiUpdateForRequest.FormulaDetalle detallelist = request.getFormulaDetalle();
        for(int i=0;i<detallelist.getRowCount();i++){
            FormulaDetalle detalle = new FormulaDetalle(new Long(detallelist.getRow(i).getORDEN()),new Long(detallelist.getRow(i).getNIVEL()),new Long(detallelist.getRow(i).getLLIDSUBELEMFOR()),new Long(detallelist.getRow(i).getCODSUBELEM()),detallelist.getRow(i).getLLIDSUBELEMPADREFOR(),detallelist.getRow(i).getCODSUBELEMPADRE(),detallelist.getRow(i).getNEWCODSUBELEM(),detallelist.getRow(i).getNEWDESSUBELEM(),detallelist.getRow(i).getDESIDISQL(),detallelist.getRow(i).getDESIDISTR());
    	addDetalle(detalle);
        }
    }

    /**
     * Appends with no duplicate check, so adding the same row twice counts twice in
     * getDetalleCount.
     */
    public void addDetalle(FormulaDetalle formula)
{
_FormulaDetalle.addElement(formula);
}

/**
 * Non-static inner class, so each row is tied to an enclosing instance. Its values are fixed in
 * the constructor and it has only getters.
 */
public class FormulaDetalle
{
	private Long _Orden = null;
	private Long _Nivel = null;
	private Long _Llidsubelemfor = null;
	private Long _Codsubelem = null;
	private String _Llidsubelempadrefor = null;
	private String _Codsubelempadre = null;
	private String _Newcodsubelem = null;
	private String _Newdessubelem = null;
	private String _Desidisql = null;
	private String _Desidistr = null;
	
	public FormulaDetalle(Long orden,Long nivel,Long llidsubelemfor,Long codsubelem,String llidsubelempadrefor,String codsubelempadre,String newcodsubelem,String newdessubelem,String desidisql,String desidistr)
{
_Orden = orden;
_Nivel = nivel;
_Llidsubelemfor = llidsubelemfor;
_Codsubelem = codsubelem;
_Llidsubelempadrefor = llidsubelempadrefor;
_Codsubelempadre = codsubelempadre;
_Newcodsubelem = newcodsubelem;
_Newdessubelem = newdessubelem;
_Desidisql = desidisql;
_Desidistr = desidistr;
}

	public Long getOrden() {
		return _Orden;
	}

	public Long getNivel() {
		return _Nivel;
	}

	public Long getLlidsubelemfor() {
		return _Llidsubelemfor;
	}

	public Long getCodsubelem() {
		return _Codsubelem;
	}

	public String getLlidsubelempadrefor() {
		return _Llidsubelempadrefor;
	}

	public String getCodsubelempadre() {
		return _Codsubelempadre;
	}

	public String getNewcodsubelem() {
		return _Newcodsubelem;
	}

	public String getNewdessubelem() {
		return _Newdessubelem;
	}

	public String getDesidisql() {
		return _Desidisql;
	}

	public String getDesidistr() {
		return _Desidistr;
	}

}

/**
 * Current number of detail rows; 0 for an object built with the no-argument constructor and never
 * given addDetalle calls.
 */
public int getDetalleCount()
{
return (int) _FormulaDetalle.size();
}

/**
 * Returns the row at position i in insertion order. An index outside 0 to getDetalleCount() minus
 * 1 makes Vector.elementAt throw ArrayIndexOutOfBoundsException.
 */
public FormulaDetalle getFields(int i)
{
return (FormulaDetalle) _FormulaDetalle.elementAt(i);
}


public User getUser()
    {
        return _user;
    }

    /**
     * Stores a new User with only the id and name copied from u, so later changes to u do not
     * reach this object and no other property of u is kept.
     */
    public void setUser(User u)
    {
        _user = new User();
        _user.setId(u.getId());
        _user.setName(u.getName());
    }

public Country getCountry()
    {
        return _country;
    }

    /**
     * Keeps only the country code in a new Country; the argument must not be null.
     */
    public void setCountry(Country u)
    {
        _country = new Country();
        _country.setCountryCode(u.getCountryCode());
    }

public Language getLanguage()
    {
        return _language;
    }

    /**
     * Keeps only the language code in a new Language; the argument must not be null.
     */
    public void setLanguage(Language u)
    {
        _language = new Language();
        _language.setLanguageCode(u.getLanguageCode());
    }

public Profile getProfile()
    {
        return _profile;
    }

    /**
     * Keeps only the profile id in a new Profile; the argument must not be null.
     */
    public void setProfile(Profile u)
    {
        _profile = new Profile();
        _profile.setId(u.getId());
    }

    public Long get_Codfor() {
		return _Codfor;
	}

	public void set_Codfor(Long _Codfor) {
		this._Codfor = _Codfor;
	}

	public Long get_Codformod() {
		return _Codformod;
	}

	public void set_Codformod(Long _Codformod) {
		this._Codformod = _Codformod;
	}

	public String get_Comprobada() {
		return _Comprobada;
	}

	public void set_Comprobada(String _Comprobada) {
		this._Comprobada = _Comprobada;
	}

	public String get_Desfor() {
		return _Desfor;
	}

	public void set_Desfor(String _Desfor) {
		this._Desfor = _Desfor;
	}

	public String get_Desidisql() {
		return _Desidisql;
	}

	public void set_Desidisql(String _Desidisql) {
		this._Desidisql = _Desidisql;
	}

	public String get_Desidistr() {
		return _Desidistr;
	}

	public void set_Desidistr(String _Desidistr) {
		this._Desidistr = _Desidistr;
	}

	public String get_Comentario() {
		return _Comentario;
	}

	public void set_Comentario(String _Comentario) {
		this._Comentario = _Comentario;
	}

	public String get_DesTecnica() {
		return _DesTecnica;
	}

	public void set_DesTecnica(String _DesTecnica) {
		this._DesTecnica = _DesTecnica;
	}

	public String get_Finalizada() {
		return _Finalizada;
	}

	public void set_Finalizada(String _Finalizada) {
		this._Finalizada = _Finalizada;
	}

	public Long get_Optimistlock() {
		return _Optimistlock;
	}

	public void set_Optimistlock(Long _Optimistlock) {
		this._Optimistlock = _Optimistlock;
	}

	public String get_Validada() {
		return _Validada;
	}

	public void set_Validada(String _Validada) {
		this._Validada = _Validada;
	}

	public Long get_IgnoraNulos() {
		
		return _IgnoraNulos;
	}

	public void set_IgnoraNulos(Long ignoraNulos) {
		_IgnoraNulos = ignoraNulos;
	}

}
