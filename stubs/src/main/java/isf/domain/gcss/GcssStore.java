// Stand-in for the isf framework's gcss security data handling (no registry serves isf).
package isf.domain.gcss;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * Reads and writes the gcss tables (GCSS_USER, GCSS_COMPANY, GCSS_FUNCTIONAL_GROUP, ...) for
 * the gcss services. Every statement takes its values as parameters.
 */
final class GcssStore
{
	/** Error code of the services when they refuse a call or the database fails. */
	static final long SERVICE_ERROR = -100;

	private GcssStore()
	{
	}

	// ------------------------------------------------------------------ connections

	/**
	 * A connection of the default pool, out of autocommit, for services that are not given one.
	 */
	static Connection open() throws BusinessRuleException
	{
		Connection conn = null;
		try
		{
			conn = Pool.getInstance().getConnection();
			conn.setAutoCommit(false);
			return conn;
		} catch (SQLException e)
		{
			close(conn);
			throw error(e);
		}
	}

	static void commit(Connection conn) throws BusinessRuleException
	{
		try
		{
			conn.commit();
		} catch (SQLException e)
		{
			throw error(e);
		}
	}

	/**
	 * Rolls back what was not committed and gives the connection back to the pool.
	 */
	static void close(Connection conn)
	{
		if (conn == null)
			return;
		try
		{
			conn.rollback();
		} catch (SQLException e)
		{
			// the connection is handed back anyway
		}
		Pool.getInstance().freeConnection(conn);
	}

	static BusinessRuleException error(SQLException e)
	{
		return new BusinessRuleException(e.toString(), SERVICE_ERROR);
	}

	static Timestamp timestamp(java.util.Date date)
	{
		return date == null ? null : new Timestamp(date.getTime());
	}

	static Timestamp now()
	{
		return new Timestamp(System.currentTimeMillis());
	}

	static long nextId(Connection conn, String sequence) throws SQLException
	{
		PreparedStatement ps = conn.prepareStatement("SELECT " + sequence + ".NEXTVAL FROM DUAL");
		try
		{
			ResultSet rs = ps.executeQuery();
			rs.next();
			return rs.getLong(1);
		} finally
		{
			ps.close();
		}
	}

	/**
	 * Runs one statement with the given values (null values are written as NULL).
	 * @return the number of rows changed
	 */
	static int execute(Connection conn, String sql, Object... values) throws SQLException
	{
		PreparedStatement ps = conn.prepareStatement(sql);
		try
		{
			for (int i = 0; i < values.length; i++)
			{
				Object value = values[i];
				if (value == null)
					ps.setNull(i + 1, Types.VARCHAR);
				else if (value instanceof java.util.Date)
					ps.setTimestamp(i + 1, timestamp((java.util.Date) value));
				else
					ps.setObject(i + 1, value);
			}
			return ps.executeUpdate();
		} finally
		{
			ps.close();
		}
	}

	/**
	 * First column of the first row of a query, or null.
	 */
	static Object queryValue(Connection conn, String sql, Object... values) throws SQLException
	{
		PreparedStatement ps = conn.prepareStatement(sql);
		try
		{
			for (int i = 0; i < values.length; i++)
				ps.setObject(i + 1, values[i]);
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getObject(1) : null;
		} finally
		{
			ps.close();
		}
	}

	/**
	 * Updates one row and inserts it when there was none.
	 */
	static void upsert(Connection conn, String update, String insert, Object key, Object... values) throws SQLException
	{
		Object[] updateValues = new Object[values.length + 1];
		System.arraycopy(values, 0, updateValues, 0, values.length);
		updateValues[values.length] = key;
		if (execute(conn, update, updateValues) == 0)
		{
			Object[] insertValues = new Object[values.length + 1];
			insertValues[0] = key;
			System.arraycopy(values, 0, insertValues, 1, values.length);
			execute(conn, insert, insertValues);
		}
	}

	// ------------------------------------------------------------------ users

	static boolean loginExists(Connection conn, String login, long exceptUserId) throws SQLException
	{
		return queryValue(conn, "SELECT USER_ID FROM GCSS_USER WHERE LOGIN_NAME = ? AND USER_ID <> ?", login,
				Long.valueOf(exceptUserId)) != null;
	}

	static long insertUser(Connection conn, long companyId, String name, String login, String password,
			java.util.Date creationDate, java.util.Date programmedDropDate, Long accessConfigurationId,
			Long failedAttempts, java.util.Date nextAuthentificationDate) throws SQLException
	{
		long userId = nextId(conn, "GCSS_SEQ_USER");
		execute(conn, "INSERT INTO GCSS_USER (USER_ID, COMPANY_ID, NAME, LOGIN_NAME, PASSWORD, CREATION_DATE, "
				+ "PROGRAMMED_DROP_DATE, ID_ACCESS_CONFIGURATION, FAILED_AUTHENTIF_ATTEMPTS, NEXT_AUTHENTIFICATION_DATE) "
				+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", Long.valueOf(userId), Long.valueOf(companyId), name, login,
				password, creationDate == null ? now() : creationDate, programmedDropDate, accessConfigurationId,
				failedAttempts, nextAuthentificationDate);
		return userId;
	}

	/**
	 * Rewrites the user's data. A null password, creation date, access configuration, attempt count
	 * or next authentication date keeps the stored one.
	 * @return the number of rows changed (0 when the user does not exist)
	 */
	static int updateUser(Connection conn, long userId, long companyId, String name, String login, String password,
			java.util.Date creationDate, java.util.Date programmedDropDate, Long accessConfigurationId,
			Long failedAttempts, java.util.Date nextAuthentificationDate) throws SQLException
	{
		return execute(conn, "UPDATE GCSS_USER SET COMPANY_ID = ?, NAME = ?, LOGIN_NAME = ?, "
				+ "PASSWORD = COALESCE(?, PASSWORD), CREATION_DATE = COALESCE(?, CREATION_DATE), PROGRAMMED_DROP_DATE = ?, "
				+ "ID_ACCESS_CONFIGURATION = COALESCE(?, ID_ACCESS_CONFIGURATION), "
				+ "FAILED_AUTHENTIF_ATTEMPTS = COALESCE(?, FAILED_AUTHENTIF_ATTEMPTS), "
				+ "NEXT_AUTHENTIFICATION_DATE = COALESCE(?, NEXT_AUTHENTIFICATION_DATE) "
				+ "WHERE USER_ID = ?", Long.valueOf(companyId), name, login, password, creationDate,
				programmedDropDate, accessConfigurationId, failedAttempts, nextAuthentificationDate, Long.valueOf(userId));
	}

	/**
	 * Deletes the user with its menu, customization, redirection, memberships and sessions.
	 * @return the number of user rows deleted
	 */
	static int deleteUser(Connection conn, long userId) throws SQLException
	{
		Long id = Long.valueOf(userId);
		execute(conn, "DELETE FROM GCSS_USER_MENU WHERE USER_ID = ?", id);
		execute(conn, "DELETE FROM GCSS_USER_CUSTOMIZATION WHERE USER_ID = ?", id);
		execute(conn, "DELETE FROM GCSS_USER_REDIRECTION WHERE USER_ID = ?", id);
		execute(conn, "DELETE FROM GCSS_USER_FUNCTIONAL_GROUP WHERE USER_ID = ?", id);
		execute(conn, "DELETE FROM GCSS_ACTIVE_SESSIONS WHERE USER_ID = ?", id);
		return execute(conn, "DELETE FROM GCSS_USER WHERE USER_ID = ?", id);
	}

	// ------------------------------------------------------------------ companies

	static long insertCompany(Connection conn, String name) throws SQLException
	{
		long companyId = nextId(conn, "GCSS_SEQ_COMPANY");
		execute(conn, "INSERT INTO GCSS_COMPANY (COMPANY_ID, NAME, CREATE_DATE) VALUES (?, ?, ?)",
				Long.valueOf(companyId), name, now());
		return companyId;
	}

	static int updateCompany(Connection conn, long companyId, String name) throws SQLException
	{
		return execute(conn, "UPDATE GCSS_COMPANY SET NAME = ? WHERE COMPANY_ID = ?", name, Long.valueOf(companyId));
	}

	static int deleteCompany(Connection conn, long companyId) throws SQLException
	{
		Long id = Long.valueOf(companyId);
		execute(conn, "DELETE FROM GCSS_COMPANY_MENU WHERE COMPANY_ID = ?", id);
		execute(conn, "DELETE FROM GCSS_COMPANY_CUSTOMIZATION WHERE COMPANY_ID = ?", id);
		execute(conn, "DELETE FROM GCSS_COMPANY_REDIRECTION WHERE COMPANY_ID = ?", id);
		return execute(conn, "DELETE FROM GCSS_COMPANY WHERE COMPANY_ID = ?", id);
	}

	/**
	 * Stores the company's menu, customization and redirection; a null value leaves that part as
	 * it was.
	 */
	static void updateCompanyResources(Connection conn, long companyId, String menu, String customization,
			String redirection) throws SQLException
	{
		Long id = Long.valueOf(companyId);
		if (menu != null)
			upsert(conn, "UPDATE GCSS_COMPANY_MENU SET MENU = ? WHERE COMPANY_ID = ?",
					"INSERT INTO GCSS_COMPANY_MENU (COMPANY_ID, MENU) VALUES (?, ?)", id, menu);
		if (customization != null)
			upsert(conn, "UPDATE GCSS_COMPANY_CUSTOMIZATION SET CUSTOMIZATION = ? WHERE COMPANY_ID = ?",
					"INSERT INTO GCSS_COMPANY_CUSTOMIZATION (COMPANY_ID, CUSTOMIZATION) VALUES (?, ?)", id, customization);
		if (redirection != null)
			upsert(conn, "UPDATE GCSS_COMPANY_REDIRECTION SET REDIRECTION = ? WHERE COMPANY_ID = ?",
					"INSERT INTO GCSS_COMPANY_REDIRECTION (COMPANY_ID, REDIRECTION) VALUES (?, ?)", id, redirection);
	}

	// ------------------------------------------------------------------ profiles (functional groups)

	/**
	 * A profile is a functional group whose parent is a user of its own: that user is the group's
	 * member holding the profile menu (GCSS_USER_MENU).
	 * @return the functional group id (profile id)
	 */
	static long insertProfile(Connection conn, long companyId, String name, String description) throws SQLException
	{
		long parentUserId = insertUser(conn, companyId, name, name, null, null, null, null, null, null);
		long groupId = nextId(conn, "GCSS_SEQ_FUNCTIONAL_GROUP");
		Timestamp now = now();
		execute(conn, "INSERT INTO GCSS_FUNCTIONAL_GROUP (FUNCTIONAL_GROUP_ID, COMPANY_ID, NAME, DESCRIPTION, "
				+ "PARENT_FUNCTIONAL_GROUP_ID, CREATE_DATE) VALUES (?, ?, ?, ?, ?, ?)", Long.valueOf(groupId),
				Long.valueOf(companyId), name, description, Long.valueOf(parentUserId), now);
		insertUserFunctionalGroup(conn, parentUserId, groupId, now, now);
		return groupId;
	}

	static Long getProfileUser(Connection conn, long profileId) throws SQLException
	{
		Object value = queryValue(conn,
				"SELECT PARENT_FUNCTIONAL_GROUP_ID FROM GCSS_FUNCTIONAL_GROUP WHERE FUNCTIONAL_GROUP_ID = ?",
				Long.valueOf(profileId));
		return value == null ? null : Long.valueOf(((Number) value).longValue());
	}

	/**
	 * @return the number of functional group rows deleted
	 */
	static int deleteProfile(Connection conn, long profileId) throws SQLException
	{
		Long parentUserId = getProfileUser(conn, profileId);
		execute(conn, "DELETE FROM GCSS_USER_FUNCTIONAL_GROUP WHERE FUNCTIONAL_GROUP_ID = ?", Long.valueOf(profileId));
		int deleted = execute(conn, "DELETE FROM GCSS_FUNCTIONAL_GROUP WHERE FUNCTIONAL_GROUP_ID = ?",
				Long.valueOf(profileId));
		if (parentUserId != null)
			deleteUser(conn, parentUserId.longValue());
		return deleted;
	}

	/**
	 * Stores the profile menu on the profile's own user.
	 * @return false when the profile does not exist
	 */
	static boolean updateProfileMenu(Connection conn, long profileId, String menu, String dtd) throws SQLException
	{
		Long parentUserId = getProfileUser(conn, profileId);
		if (parentUserId == null)
			return false;
		upsert(conn, "UPDATE GCSS_USER_MENU SET MENU = ?, DTD = ? WHERE USER_ID = ?",
				"INSERT INTO GCSS_USER_MENU (USER_ID, MENU, DTD) VALUES (?, ?, ?)", parentUserId, menu, dtd);
		return true;
	}

	static void insertUserFunctionalGroup(Connection conn, long userId, long groupId, java.util.Date assignment,
			java.util.Date lastAssignment) throws SQLException
	{
		execute(conn, "INSERT INTO GCSS_USER_FUNCTIONAL_GROUP (USER_ID, FUNCTIONAL_GROUP_ID, ASSIGNMENT_DATE, "
				+ "LAST_ASSIGNMENT_DATE) VALUES (?, ?, ?, ?)", Long.valueOf(userId), Long.valueOf(groupId),
				assignment == null ? now() : assignment, lastAssignment == null ? now() : lastAssignment);
	}

	/**
	 * Moves the user to the given functional group (a user of the SyP jobs belongs to one group).
	 */
	static void updateUserFunctionalGroup(Connection conn, long userId, long groupId, java.util.Date lastAssignment)
			throws SQLException
	{
		if (execute(conn, "UPDATE GCSS_USER_FUNCTIONAL_GROUP SET FUNCTIONAL_GROUP_ID = ?, LAST_ASSIGNMENT_DATE = ? "
				+ "WHERE USER_ID = ?", Long.valueOf(groupId), lastAssignment == null ? now() : lastAssignment,
				Long.valueOf(userId)) == 0)
			insertUserFunctionalGroup(conn, userId, groupId, lastAssignment, lastAssignment);
	}

	static int deleteUserFunctionalGroup(Connection conn, long userId, long groupId) throws SQLException
	{
		return execute(conn, "DELETE FROM GCSS_USER_FUNCTIONAL_GROUP WHERE USER_ID = ? AND FUNCTIONAL_GROUP_ID = ?",
				Long.valueOf(userId), Long.valueOf(groupId));
	}
}
