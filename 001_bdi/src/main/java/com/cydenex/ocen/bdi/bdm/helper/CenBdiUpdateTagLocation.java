/*
 * Creates and updates tag records, location records and the links between a location, a parameter
 * and a tag. All work goes through the persistence classes, using the connection and user from the
 * header passed in. Callers set the tag and location fields through the setters, then call one of
 * the write methods. Each write stamps the current time and the user id. An SQLException or
 * GcgcCorruptedRegisterException is logged and rethrown as a BusinessRuleException with code -100
 * and a message looked up in the error bundle. That bundle must be a CenBdiResourceBundle, because
 * every error path casts it to one.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.bdm.domain.CenBdiTags;
import com.cydenex.ocen.bdi.persistence.CenbdmTag;
import com.cydenex.ocen.bdi.persistence.CenbdmUbicacion;
import com.cydenex.ocen.bdi.persistence.CenbdmUbicacionPt;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.String_helper;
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

public class CenBdiUpdateTagLocation
{
	/**
	 * Keys into the error bundle, resolved only when an error is thrown.
	 */
	private static final String CEN_ERR_OPERATING_DB           = "ErrorWhileOperatingDatabase";
	private static final String CEN_ERR_REG_MODIFIED           = "RegisterWasModified";
	private static final String CEN_ERR_CORRUPTED_DATA         = "CorruptedData";
	private static final String CEN_ERR_INVALID_TAG_DESCRIPTION = "InvalidTagDescription";

	/**
	 * Header and bundle passed to the constructor, used by this instance only.
	 */
	ResourceBundle _errorBundle = null;
	CenRqHeaderData _header = null;

	/**
	 * Tag values written by newTag and updateTag; null means not given.
	 */
	Long _idTag;
	String _desTag;
	String _codTipoTag;
	String _codTagMedida;
	Long _opLockTag;


	/**
	 * Location and parameter written, together with _idTag, by newLocationPT and updateLocationPT.
	 */
	Long _idUbicacion;
	Long _codParam;

	/**
	 * For creating a tag: _idTag stays null until newTag assigns it.
	 */
	public CenBdiUpdateTagLocation(CenRqHeaderData header, ResourceBundle errorBundle){
		_idTag = null;
		_desTag = null;
		_codTipoTag = null;
		_codTagMedida = null;
		_opLockTag = null;
		_header = header;
		_errorBundle = errorBundle;

		_idUbicacion = null;
		_codParam = null;
	}

	/**
	 * For working with an existing tag; updateTag and validateTagDescription depend on _idTag
	 * being set this way or through setIdTag.
	 */
	public CenBdiUpdateTagLocation(Long idTag, CenRqHeaderData header, ResourceBundle errorBundle){
		_idTag = idTag;
		_desTag = null;
		_codTipoTag = null;
		_codTagMedida = null;
		_opLockTag = null;
		_header = header;
		_errorBundle = errorBundle;

		_idUbicacion = null;
		_codParam = null;
	}

	/**
	 * Takes a new id from newId before inserting, and writes only the non-null fields.
	 */
	public Long newTag() throws BusinessRuleException{
		Log logInstance = Log.getInstance();
		CenbdmTag tag = new CenbdmTag();
		Date fecHorAct = new Date(System.currentTimeMillis());

		try {
			tag.newId(_header.getConn());
			if (_desTag!=null) tag.setDesTag(_desTag);
			if (_codTipoTag!=null) tag.setCodTipoTag(_codTipoTag);
			if (_codTagMedida!=null) tag.setCodTagMedida(_codTagMedida);
			tag.setFecHorActExtended(fecHorAct);
			tag.setCodUsuarioAct(Long.toString(_header.getUser().getId()));

			tag.insert(_header.getConn());
			// Stores the new id in _idTag, so a later newLocationPT on this object links the tag
			// just created.
			setIdTag(new Long(tag.getIdTag()));

		} catch (SQLException sqle) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");
			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB), sqle.toString());
		}

		return new Long(tag.getIdTag());
	}

	/**
	 * Reads the tag by _idTag and overwrites its description, type and measure code; a null field
	 * clears the matching column.
	 */
	public void updateTag() throws BusinessRuleException{
		Log logInstance = Log.getInstance();
		CenbdmTag tag = null;
		Date fecHorAct = new Date(System.currentTimeMillis());
		String szOldCodTagMedida = null;

		try {
			tag = CenbdmTag.read(_header.getConn(), _idTag);

			// Keeps the previous measure code so the duplicate check below runs only when the code
			// changes.
			szOldCodTagMedida = tag.getCodTagMedida();
			if (_desTag!=null) tag.setDesTag(_desTag);
			else tag.setNullDesTag();
			if (_codTipoTag!=null) tag.setCodTipoTag(_codTipoTag);
			else tag.setNullCodTipoTag();
			if (_codTagMedida!=null) tag.setCodTagMedida(_codTagMedida);
			else tag.setNullCodTagMedida();
			tag.setFecHorActExtended(fecHorAct);
			tag.setCodUsuarioAct(Long.toString(_header.getUser().getId()));

			// setOpLockTag must be called before this method, because the value is unboxed here.
			// If the caller read lock 3 and the row now holds 4, RegisterWasModified is thrown and
			// no update is made.
			if(_opLockTag.longValue() != tag.getOptimistLock()){

				throw new BusinessRuleException(((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_REG_MODIFIED), -100L);
			}

			tag.setOptimistLock(_opLockTag);

			tag.update(_header.getConn());
			// Null and empty codes compare as equal, so changing null to "" does not run the
			// check. The check runs after the update, so it sees the new code.
			if(!String_helper.nullToEmpty(szOldCodTagMedida).equals(String_helper.nullToEmpty(_codTagMedida))) {
				// The header is given the error bundle before the check that uses it.
				_header.setErrBundle(_errorBundle);
				CenBdiTags.checkDuplicatedTagByIdTag(_header, _idTag);
			}
		} catch (GcgcCorruptedRegisterException gcre){
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + gcre.toString() + "]");
			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_CORRUPTED_DATA), gcre.toString());
		} catch (SQLException sqle) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");
			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB), sqle.toString());
		}
	}

	/**
	 * Inserts one link from the current field values without first looking for an existing one.
	 */
	public void newLocationPT() throws BusinessRuleException{
		Log logInstance = Log.getInstance();
		CenbdmUbicacionPt locPt = new CenbdmUbicacionPt();
		Date fecHorAct = new Date(System.currentTimeMillis());

		try {
			locPt.setIdUbicacion(_idUbicacion);
			locPt.setCodParam(_codParam);
			locPt.setIdTag(_idTag);
			locPt.setFecHorActExtended(fecHorAct);
			locPt.setCodUsuarioAct(Long.toString(_header.getUser().getId()));

			locPt.insert(_header.getConn());

		} catch (SQLException sqle) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");
			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB), sqle.toString());
		}
	}

	/**
	 * Deletes every link matching the old triple passed as arguments, then inserts one from the
	 * fields only if all three are non-null. For example, with _codParam null the old links are
	 * deleted and nothing is inserted.
	 */
	public void updateLocationPT(Long idUb, Long codPar, Long idTag) throws BusinessRuleException{
		Log logInstance = Log.getInstance();
		CenbdmUbicacionPt locPt = null;
		Collection listLocPt = null;
		Iterator itLoc = null;
		Date fecHorAct = new Date(System.currentTimeMillis());

		try {
			// Each value is placed inside quotes as written; a null argument appears in the clause
			// as the text null.
			String stWhere = "ID_UBICACION='"+idUb+"' AND COD_PARAM='"+codPar+"' AND ID_TAG='"+idTag+"'";
    		listLocPt = CenbdmUbicacionPt.search(_header.getConn(),stWhere,null);

    		itLoc= listLocPt.iterator();

        	while (itLoc.hasNext()){
           		locPt = (CenbdmUbicacionPt)itLoc.next();
	           	locPt.delete(_header.getConn());
    	    }

    	    if (_idUbicacion!=null && _codParam!=null && _idTag!=null) {
				locPt = new CenbdmUbicacionPt();
				locPt.setIdUbicacion(_idUbicacion);
				locPt.setCodParam(_codParam);
				locPt.setIdTag(_idTag);
				locPt.setFecHorActExtended(fecHorAct);
				locPt.setCodUsuarioAct(Long.toString(_header.getUser().getId()));
				locPt.insert(_header.getConn());
			}

		} catch (GcgcCorruptedRegisterException gcre){
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + gcre.toString() + "]");
			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_CORRUPTED_DATA), gcre.toString());

		} catch (SQLException sqle) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");
			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB), sqle.toString());
		}
	}

	/**
	 * Throws if another tag already has the same description after spaces become underscores and
	 * case is ignored. For example, "pump a" becomes "PUMP_A" and matches a stored "Pump A".
	 * desTag must not be null.
	 */
	public void validateTagDescription(String desTag) throws BusinessRuleException{
		Log logInstance = Log.getInstance();
		CenbdmTag tag = null;
		Collection listTag = null;
		String newDesTag = null;
		String stWhere = null;

		newDesTag = new String(desTag.replace(' ', '_').toUpperCase());
		// Escape single quotes so the description cannot break out of the SQL literal
		newDesTag = newDesTag.replace("'", "''");

		if (_idTag==null) {
    	    stWhere = "REPLACE(UPPER(DES_TAG),' ','_')='"+newDesTag+"'";
		}
		else {
			// With _idTag set, the tag's own row is left out, so keeping its own description is
			// not a clash.
			stWhere = "REPLACE(UPPER(DES_TAG),' ','_')='"+newDesTag+"' AND ID_TAG<>'"+_idTag+"'";
		}

		try{
			listTag = CenbdmTag.search(_header.getConn(),stWhere,null);
		}
		catch (SQLException sqle) {
        		logInstance.error("[" +
           		 	new Timestamp(System.currentTimeMillis()).toString() +
                                "]: Error [" + sqle.toString() + "]");
        		throw new BusinessRuleException(
               		-100L,
               		((CenBdiResourceBundle)_errorBundle).getString(
                                CEN_ERR_OPERATING_DB),
                                sqle.toString());
		}

		if (!listTag.isEmpty()) {
    		logInstance.error("[" +
           		 new Timestamp(System.currentTimeMillis()).toString() +
                  "]: Error [Existe un tag con la misma descripción]");
              throw new BusinessRuleException(
              		((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_INVALID_TAG_DESCRIPTION),
              		-100L);
		}
	}


	/**
	 * Find-or-create: returns the id of the first location with this type and code, otherwise
	 * inserts a new one. The unescaped codLocation is stored, since escaping applies only to the
	 * query text.
	 */
	public Long insertGetLocation(String codLocation, Long codTypeLocation, String desLocation) throws BusinessRuleException{
		Log logInstance = Log.getInstance();

		Collection listUbi = null;
		CenbdmUbicacion ubicacion = null;
		Iterator it = null;

		// Escape single quotes so the code cannot break out of the SQL literal
		String safeCodLocation = codLocation == null ? null : codLocation.replace("'", "''");
		String stWhere = "COD_TIPO_UBICACION='"+codTypeLocation+"' AND COD_UBICACION='"+safeCodLocation+"'";
		try{

			listUbi = CenbdmUbicacion.search(_header.getConn(),stWhere,null);

			// When several rows match, only the first one returned by the search is used.
			if (!listUbi.isEmpty())
			{
				it = listUbi.iterator();
	           	ubicacion = (CenbdmUbicacion)it.next();
			}
			else {
				Date fecHorAct = new Date(System.currentTimeMillis());

				ubicacion = new CenbdmUbicacion();
				ubicacion.newId(_header.getConn());
				ubicacion.setCodTipoUbicacion(codTypeLocation);
				ubicacion.setCodUbicacion(codLocation);
				ubicacion.setDesUbicacion(desLocation);
				ubicacion.setFecHorActExtended(fecHorAct);
				ubicacion.setCodUsuarioAct(Long.toString(_header.getUser().getId()));

				ubicacion.insert(_header.getConn());

			}
		} catch (SQLException sqle) {
        		logInstance.error("[" +
           		 	new Timestamp(System.currentTimeMillis()).toString() +
                                "]: Error [" + sqle.toString() + "]");
        		throw new BusinessRuleException(
               		-100L,
               		((CenBdiResourceBundle)_errorBundle).getString(
                                CEN_ERR_OPERATING_DB),
                                sqle.toString());
		}

		// Gives the id of either the found location or the one just inserted.
		return new Long(ubicacion.getIdUbicacion());
	}

	/**
	 * Plain accessors; the write methods read these fields only when they run.
	 */
	public Long getCodParam() {
		return _codParam;
	}
	public void setCodParam(Long codParam) {
		_codParam = codParam;
	}
	public String getCodTagMedida() {
		return _codTagMedida;
	}
	public void setCodTagMedida(String codTagMedida) {
		_codTagMedida = codTagMedida;
	}
	public String getCodTipoTag() {
		return _codTipoTag;
	}
	public void setCodTipoTag(String codTipoTag) {
		_codTipoTag = codTipoTag;
	}
	public String getDesTag() {
		return _desTag;
	}
	public void setDesTag(String desTag) {
		_desTag = desTag;
	}
	public Long getIdTag() {
		return _idTag;
	}
	public void setIdTag(Long idTag) {
		_idTag = idTag;
	}
	public Long getIdUbicacion() {
		return _idUbicacion;
	}
	public void setIdUbicacion(Long idUbicacion) {
		_idUbicacion = idUbicacion;
	}
	public Long getOpLockTag() {
		return _opLockTag;
	}
	public void setOpLockTag(Long opLockTag) {
		_opLockTag = opLockTag;
	}
	
}
