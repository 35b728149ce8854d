// Stand-in for the isf framework's GcqsQuerySystemServletAdapter (no registry serves isf).
package isf.domain.gcqs;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Profile;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.servlets.User;
import isf.servlets.gcqs.RequestQuerySystem;
import isf.servlets.gcqs.ResultQuerySystemDOMImp;
import isf.util.GcqsQuerySystemException;

import java.sql.SQLException;

/**
 * Runs the query method of a query-system request and answers its results as a
 * ResultQuerySystemDOMImp document. Listed in a servlet's index as the service of the method
 * "execute", it serves every query method posted to that servlet.
 */
public class GcqsQuerySystemServletAdapter implements Service {

	public Result execute(Request request) throws Exception {
		return execute((RequestQuerySystem) request);
	}

	public Result execute(RequestQuerySystem request)
			throws SQLException, InvalidRequest, InvalidResult, GcqsQuerySystemException, BusinessRuleException {
		User user = request.getUser();
		Profile profile = request.getProfile();
		GcqsQuerySystem querySystem = new GcqsQuerySystem(request.getQueryMethod(), request.getQuerysArguments(),
				user == null ? 0 : user.getId(), user == null ? null : user.getName(),
				profile == null ? 0 : profile.getId(), request.getLanguage() == null ? null
						: request.getLanguage().getLanguageCode(), request.getCountry() == null ? null
						: request.getCountry().getCountryCode());
		try {
			querySystem.execute();
			// The rows are read into the document before the statements are closed.
			return new ResultQuerySystemDOMImp(request.getCountry(), request.getLanguage(), request.getMethod(), user,
					request.getSessionId(), request.getSessionAuthorityId(), querySystem.getResults(),
					querySystem.getMaxNumberOfRecords());
		} finally {
			querySystem.closeStatements();
		}
	}
}
