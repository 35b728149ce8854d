// Stand-in for the isf framework's GcssUser (no registry serves isf).
package isf.persistence.gcss;

import isf.persistence.GcgcCorruptedRegisterException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

/**
 * Table GCSS_USER access class.
 */
public class GcssUser
{
	private long userId;
	private boolean userIdNull = true;
	private long companyId;
	private String name;
	private String loginName;
	private String password;
	private Timestamp creationDate;
	private Timestamp programmedDropDate;
	private Long idAccessConfiguration;
	private Long failedAuthentifAttempts;
	private Timestamp nextAuthentificationDate;
	private String updateProgram;

	public long getUserId()
	{
		return userId;
	}

	public boolean isNullUserId()
	{
		return userIdNull;
	}

	public long getCompanyId()
	{
		return companyId;
	}

	public String getName()
	{
		return name;
	}

	public String getLoginName()
	{
		return loginName;
	}

	public void setLoginName(String _loginName)
	{
		this.loginName = _loginName;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String _password)
	{
		this.password = _password;
	}

	public String getUpdateProgram()
	{
		return updateProgram;
	}

	public void setUpdateProgram(String _updateProgram)
	{
		this.updateProgram = _updateProgram;
	}

	public void setNullUpdateProgram()
	{
		this.updateProgram = null;
	}

	/**
	 * Writes every column of the row back, keyed by USER_ID.
	 */
	private static final String SQL_UPDATE = "UPDATE GCSS_USER SET COMPANY_ID=?, NAME=?, LOGIN_NAME=?, PASSWORD=?, "
			+ "CREATION_DATE=?, PROGRAMMED_DROP_DATE=?, ID_ACCESS_CONFIGURATION=?, FAILED_AUTHENTIF_ATTEMPTS=?, "
			+ "NEXT_AUTHENTIFICATION_DATE=?, UPDATE_PROGRAM=? WHERE USER_ID=?";

	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = _connection.prepareStatement(SQL_UPDATE);
		try
		{
			ps.setLong(1, companyId);
			ps.setString(2, name);
			ps.setString(3, loginName);
			ps.setString(4, password);
			ps.setTimestamp(5, creationDate);
			ps.setTimestamp(6, programmedDropDate);
			setLong(ps, 7, idAccessConfiguration);
			setLong(ps, 8, failedAuthentifAttempts);
			ps.setTimestamp(9, nextAuthentificationDate);
			ps.setString(10, updateProgram);
			ps.setLong(11, userId);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table GCSS_USER");
		} finally
		{
			ps.close();
		}
		return true;
	}

	private static void setLong(PreparedStatement ps, int index, Long value) throws SQLException
	{
		if (value == null)
			ps.setNull(index, Types.NUMERIC);
		else
			ps.setLong(index, value.longValue());
	}

	private static final String SQL_READ = "SELECT * FROM GCSS_USER WHERE USER_ID=?";

	/**
	 * @return the user, or null if there is none
	 */
	public static GcssUser read(Connection _connection, long _userId) throws SQLException
	{
		GcssUser user = null;
		PreparedStatement ps = _connection.prepareStatement(SQL_READ);
		try
		{
			ps.setLong(1, _userId);
			ResultSet rs = ps.executeQuery();
			if (rs.next())
			{
				user = new GcssUser();
				user.loadResultSet(rs);
			}
			rs.close();
		} finally
		{
			ps.close();
		}
		return user;
	}

	public static GcssUser read(Connection _connection, Long _userId) throws SQLException
	{
		return read(_connection, _userId.longValue());
	}

	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		this.userId = _rs.getLong("USER_ID");
		this.userIdNull = _rs.wasNull();
		this.companyId = _rs.getLong("COMPANY_ID");
		this.name = _rs.getString("NAME");
		this.loginName = _rs.getString("LOGIN_NAME");
		this.password = _rs.getString("PASSWORD");
		this.creationDate = _rs.getTimestamp("CREATION_DATE");
		this.programmedDropDate = _rs.getTimestamp("PROGRAMMED_DROP_DATE");
		long l = _rs.getLong("ID_ACCESS_CONFIGURATION");
		this.idAccessConfiguration = _rs.wasNull() ? null : Long.valueOf(l);
		l = _rs.getLong("FAILED_AUTHENTIF_ATTEMPTS");
		this.failedAuthentifAttempts = _rs.wasNull() ? null : Long.valueOf(l);
		this.nextAuthentificationDate = _rs.getTimestamp("NEXT_AUTHENTIFICATION_DATE");
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
	}

	/**
	 * Find by criteria. _where and _sort are appended to the query as given.
	 */
	public static Vector<GcssUser> search(Connection _connection, String _where, String _sort) throws SQLException
	{
		Vector<GcssUser> users = new Vector<GcssUser>();
		Statement st = _connection.createStatement();
		try
		{
			ResultSet rs = st.executeQuery(GcssSql.select("GCSS_USER", _where, _sort));
			while (rs.next())
			{
				GcssUser user = new GcssUser();
				user.loadResultSet(rs);
				users.addElement(user);
			}
			rs.close();
		} finally
		{
			st.close();
		}
		return users;
	}
}
