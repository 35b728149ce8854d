/*
 * Gathers the criteria for one request: an element id and code, a begin and end date kept as
 * strings, a service code, work type id, program flag, project id, technical group code,
 * contractor, contract and revision ids, and a cost type code. Most of these are paired with a
 * long filter field of the same name. It also holds scope codes, an element count, a new-request
 * flag and a request time string. Callers set what they need and the consuming code reads it back;
 * nothing here validates a value or ties a filter field to its value.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

class CenManEmInputParam {
	/**
	 * Package-private. Numeric ids and filter fields start at 0, text fields at null and
	 * _readGroupTec at false. _booNewRequest and _dateRequest are not set here, so they take
	 * Java's defaults of false and null.
	 */
	CenManEmInputParam () {
	       _idElem = 0;
	    _beginDate = null;
	      _endDate = null;
	   _filterDate = 0;
	_codService = null;
	_filterService = 0;
	_idTipoTbjo = 0;
	_filterTipoTbjo = 0;
	_flgProgram = 0;
	_filterProgram = 0;
	_idProyect = 0;
	_filterProyect = 0;
	_codGrupoTec	= null;
	_filterGrupoTec = 0;
	_codElem = null;
	_filterElem = 0;
	_readGroupTec = false;
	_codExtScope = null;
	_codOwnScope = null;
	_numElements = 0;

	// Two further filter fields for the technical group, separate from _filterGrupoTec; all three
	// are set and read independently.
	_filterGrupoTecDir = 0;
	_filterGrupoTecDep = 0;

			_idContratista = 0;
			_filterContratista = 0;
			_idContrato = 0;
			_filterContrato = 0;
			_idRevision = 0;
			_filterRevision = 0;
			
		_codTipoCoste = null;
	}
  
	public final String toString () {
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	public final void setIdElem ( long idElem ) {
		 _idElem = idElem;
	}
	/**
	 * Dates are stored as plain strings with no parsing or format check, so the format is whatever
	 * the caller and the reader agree on.
	 */
	public final void setBeginDate ( String beginDate ) {
		 _beginDate = beginDate;
	}
	public final void setEndDate ( String endDate ) {
		 _endDate = endDate;
	}
	public final void setFilterDate ( long filterDate ) {
		 _filterDate = filterDate;
	}
	public final void setCodService ( String codService ) {
		 _codService = codService;
	}
	public final void setFilterService ( long filterService ) {
		 _filterService = filterService;
	}
	public final void setIdTipoTbjo ( long idTipoTbjo ) {
		 _idTipoTbjo = idTipoTbjo;
	}
	public final void setFilterTipoTbjo ( long filterTipoTbjo ) {
		 _filterTipoTbjo = filterTipoTbjo;
	}
	/**
	 * _flgProgram is a long, not a boolean; any value is stored as given.
	 */
	public final void setFlgProgram ( long flgProgram ) {
		 _flgProgram = flgProgram;
	}
	public final void setFilterProgram ( long filterProgram ) {
		 _filterProgram = filterProgram;
	}
	public final void setIdProyect ( long idProyect ) {
		 _idProyect = idProyect;
	}
	public final void setFilterProyect ( long filterProyect ) {
		 _filterProyect = filterProyect;
	}
	public final void setCodGrupoTec ( String codGrupoTec ) {
		 _codGrupoTec = codGrupoTec;
	}
	public final void setFilterGrupoTec ( long filterGrupoTec ) {
		 _filterGrupoTec = filterGrupoTec;
	}
	public final void setCodElem ( String codElem ) {
		 _codElem = codElem;
	}
	public final void setFilterElem ( long filterElem ) {
		 _filterElem = filterElem;
	}
	public final void setReadGroupTec ( boolean readGroupTec ) {
		 _readGroupTec = readGroupTec;
	}
	public final void setCodExtScope ( String codExtScope ) {
		 _codExtScope = codExtScope;
	}
	public final void setCodOwnScope ( String codOwnScope ) {
		 _codOwnScope = codOwnScope;
	}
	/**
	 * Stored as given; no other field is derived from it.
	 */
	public final void setNumElements ( long numElems ) {
		 _numElements = numElems;
	}
	public final void setIdContratista ( long idContratista ) {
		 _idContratista = idContratista;
	}
	public final void setIdContrato ( long idContrato ) {
		 _idContrato = idContrato;
	}
	public final void setIdRevision ( long idRevision ) {
		 _idRevision = idRevision;
	}
	/**
	 * Has no paired filter field, like the two scope codes.
	 */
	public final void setCodTipoCoste ( String codTipoCoste ) {
		 _codTipoCoste = codTipoCoste;
	}

	
	public final String getCodTipoCoste () {
		return _codTipoCoste;
	}
    
	public final long getIdElem () {
		return _idElem;
	}
	public final String getBeginDate () {
		return _beginDate;
	}
	public final String getEndDate () {
		return _endDate;
	}
	public final long getFilterDate () {
		return _filterDate;
	}
	public final String getCodService () {
		return _codService;
	}
	public final long getFilterService () {
		return _filterService;
	}
	public final long getIdTipoTbjo () {
		return _idTipoTbjo;
	}
	public final long getFilterTipoTbjo () {
		return _filterTipoTbjo;
	}
	public final long getFlgProgram () {
		return _flgProgram;
	}
	public final long getFilterProgram () {
		return _filterProgram;
	}
	public final long getIdProyect () {
		return _idProyect;
	}
	public final long getFilterProyect () {
		return _filterProyect;
	}
	public final String getCodGrupoTec () {
		return _codGrupoTec;
	}
	public final long getFilterGrupoTec () {
		return _filterGrupoTec;
	}
	public final String getCodElem () {
		return _codElem;
	}
	public final long getFilterElem () {
		return _filterElem;
	}
	public final boolean getReadGroupTec () {
		return _readGroupTec;
	}
	public final String getCodExtScope () {
		return _codExtScope;
	}
	public final String getCodOwnScope () {
		return _codOwnScope;
	}
	public final long getNumElements () {
		return _numElements;
	}
	public final long getIdContratista () {
		return _idContratista;
	}
	public final long getIdContrato () {
		return _idContrato;
	}
	public final long getIdRevision () {
		return _idRevision;
	}

	/**
	 * Returns null until setDateRequest is called, since the constructor leaves the field unset.
	 */
	public final String getDateRequest() {
		return _dateRequest;
	}

	public final void setDateRequest(String dateN) {
		_dateRequest = dateN;
	}
	
	/**
	 * False until setBooNewRequest(true), by Java's default for boolean fields.
	 */
	public final boolean getBooNewRequest () {
    	return _booNewRequest;
	}
	
	public final void   setBooNewRequest (boolean boo_value) {
		_booNewRequest = boo_value;
	}
	
	/**
	 * Accessors for the direct and dependent group filters; the values are plain longs, stored and
	 * returned unchanged.
	 */
	public final long getFilterGrupoTecDir () {return _filterGrupoTecDir; }
	public final long getFilterGrupoTecDep () {return _filterGrupoTecDep; }
	public final void setFilterGrupoTecDir (long loValue) {_filterGrupoTecDir = loValue;}
	public final void setFilterGrupoTecDep (long loValue)  {_filterGrupoTecDep = loValue;}
	
	/**
	 * The contractor, contract and revision ids set above each have their filter set separately
	 * here, so setting an id alone leaves its filter at 0.
	 */
	public final long getFilterContratista () { return _filterContratista; }
	public final void setFilterContratista (long loValue) { _filterContratista = loValue; }
		
		
		public final long getFilterContrato ( ) { return _filterContrato; }
		
		public final void    setFilterContrato (long loValue)
		{
			_filterContrato = loValue;
				}
	
				public final long getFilterRevision ( )
				{
					return _filterRevision;
						}
						
						public final void setFilterRevision (long loValue)
					{
						_filterRevision = loValue;
							}		
	
	
    /**
     * Each field is reached only through its accessor; nothing is computed from several fields.
     */
    private long     _idElem;
    private String   _beginDate;
    private String   _endDate;
    private long 	_filterDate;
    private String 	_codService;
    private long 	_filterService;
    private long 	_idTipoTbjo;
    private long 	_filterTipoTbjo;
    private long 	_flgProgram;
    private long 	_filterProgram;
    private long 	_idProyect;
    private long 	_filterProyect;
    private String   _codGrupoTec;
    private long 	_filterGrupoTec;
    private String   _codElem;
    private long 	_filterElem;
    private boolean _readGroupTec;				// Automatic read new Tech. Group
    private String   _codExtScope;				// «External» Tech. Group Filter
    private String   _codOwnScope;				// «Own» Tech. Group Filter
    private long 	_numElements;				// Number of elements
    private boolean _booNewRequest;
    private String	_dateRequest;				// Control de tiempo de peticion
   
    private long     _filterGrupoTecDir;
    private long 	_filterGrupoTecDep;
   
    private long    _idContratista;
    private long    _filterContratista;
    private long    _idContrato;
    private long    _filterContrato;
    private long    _idRevision;
	private long 	_filterRevision;

    private String   _codTipoCoste;
}
