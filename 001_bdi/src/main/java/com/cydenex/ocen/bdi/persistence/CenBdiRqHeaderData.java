package com.cydenex.ocen.bdi.persistence;

import com.cydenex.ocen.util.CenRqHeaderData;

import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.Request;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.util.ResourceBundle;

/**
 * Header of the request from the client side of the system.
 * <p>
 * Stores all basic information needed to process a request. The conection, the errors bundle and the current language to use to compose considered messeges.
 * Also information about the current country, user and profile and the unit in charge of managing the user request.
 * 
 */

public class CenBdiRqHeaderData extends CenRqHeaderData{

	/**
	 * Default constructor.
	 */
	public CenBdiRqHeaderData(){
		super();
	}

	/**
	 * Copy constructor. Connection, user, profile, language and country go through the parent
	 * constructor. Error bundle, log and authority id are copied only when the source holds a
	 * non-null value, so a null in the source leaves whatever the parent constructor set.
	 */
	public CenBdiRqHeaderData(CenRqHeaderData _stHeaderData) {
		super(_stHeaderData.getConn(), _stHeaderData.getUser(), _stHeaderData.getProfile(),  _stHeaderData.getLanguage(), _stHeaderData.getCountry());
		if (_stHeaderData.getErrBundle() != null)
			this.setErrBundle(_stHeaderData.getErrBundle());
		if (_stHeaderData.getLog() != null)
			this.setLog(_stHeaderData.getLog());
		if (_stHeaderData.getAuthorityId() != null)
			this.setAuthorityId(_stHeaderData.getAuthorityId());
	}

	/**
	 * Constructs a CenBdiRqHeaderData parsing the header (common part) of the request extracting the request number, the user identification, its 
	 * profile, context and language.
	 * Obtains, based on them, its associated information from the database.
	 * Obtains also the context needed to compose messages (Error bundle and language), based on the given language.
	 * @param _rq Request in the client from which to parse the data.
	 * @param _conn Connection to the persistent store to use.
	 */
	public CenBdiRqHeaderData(Request _rq, Connection _conn) throws InvalidRequest {
		// Parsing the request header and the database lookups happen in the parent constructor. A
		// header that cannot be parsed surfaces as InvalidRequest.
		super(_rq, _conn);
	}

	/**
	 * Constructs a CenBdiRqHeaderData based on the given data.
	 * @param _conn Connection to the persistent store to use.
	 * @param stUser User information
	 * @param stProfile Profile information
	 * @param stLanguage Language information
	 * @param stCountry Country where this user works.
	 */
	public CenBdiRqHeaderData(Connection _conn, User stUser, Profile stProfile, Language stLanguage, Country stCountry) {
		super(_conn, stUser, stProfile, stLanguage, stCountry);
	}

	/**
	 * Constructs a CenBdiRqHeaderData parsing the header (common part) of the request extracting the request number, the user identification, its 
	 * profile, context and language.
	 * Obtains, based on them, its associated information from the database.
	 * Includes also the context needed to compose messages (Error bundle and language), based on the given language.
	 * @param _rq Request in the client from which to parse the data.
	 * @param _conn Connection to the persistent store to use.
	 * @param _errBundle Resource bundle containing the different messages.
	 * @param _log Debug manager used to log the generated trace.
	 */
	public CenBdiRqHeaderData(Request _rq, Connection _conn, ResourceBundle _errBundle, Log _log) throws InvalidRequest {
		// Same parsing as the two-argument form, but the message bundle and log are supplied by
		// the caller.
		super(_rq, _conn, _errBundle, _log);
	}
	
}
