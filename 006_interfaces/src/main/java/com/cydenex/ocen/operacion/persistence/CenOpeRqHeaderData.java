package com.cydenex.ocen.operacion.persistence;

import com.cydenex.ocen.util.CenRqHeaderData;

import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.Request;
import isf.servlets.User;

import java.sql.Connection;

/**
 * Header of the request from the client side of the system, for the operation module.
 * <p>
 * Stores all basic information needed to process a request: the connection, the errors bundle, the current language,
 * country, user and profile.
 */
public class CenOpeRqHeaderData extends CenRqHeaderData {

	/**
	 * Constructs a CenOpeRqHeaderData parsing the header (common part) of the request: user, profile, language and
	 * country, and their associated information from the database.
	 * @param _rq Request in the client from which to parse the data.
	 * @param _conn Connection to the persistent store to use.
	 */
	public CenOpeRqHeaderData(Request _rq, Connection _conn) throws InvalidRequest {
		super(_rq, _conn);
	}

	/**
	 * Constructs a CenOpeRqHeaderData based on the given data.
	 * @param _conn Connection to the persistent store to use.
	 * @param stUser User information
	 * @param stProfile Profile information
	 * @param stLanguage Language information
	 * @param stCountry Country where this user works.
	 */
	public CenOpeRqHeaderData(Connection _conn, User stUser, Profile stProfile, Language stLanguage, Country stCountry) {
		super(_conn, stUser, stProfile, stLanguage, stCountry);
	}
}
