/*
 * Contract for a scheme that adds its values to the query parameter list and header map it is
 * given.
 */
package com.cydenex.ocen.bdi.comunAddon7.webservicesRest.auth;

import com.cydenex.ocen.bdi.comunAddon7.webservicesRest.Pair;

import java.util.List;
import java.util.Map;

public interface Authentication {

	public void applyToParams(List<Pair> queryParams, Map<String, String> headerParams);
}
