// Stand-in for the isf framework's GclsRegisterBlock (no registry serves isf).
package isf.domain.gcls;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.gcls.ResultLockRegisterDOMImp;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Locks on registers (or whole processes) kept in GCLS_REGISTER_LOCK, keyed by entity and
 * register key. A lock lasts until it is released or its time-out (milliseconds) runs out; while
 * it lasts no other lock on the same register is granted.
 */
public class GclsRegisterBlock
{
	private static final long LOCK_ERROR = -100;

	/**
	 * @return a ResultLockRegisterDOMImp whose indLocked tells whether the lock was granted
	 */
	public Result lockRegister(String entity, String registerKey, String timeOut, String userId, String userName,
			String program, Locale locale, ResourceBundle bundle) throws BusinessRuleException, InvalidResult
	{
		long millis;
		try
		{
			millis = Long.parseLong(timeOut.trim());
		} catch (RuntimeException e)
		{
			throw new BusinessRuleException(MessageFormat.format(bundle.getString("InvalidTimeOut"), timeOut), LOCK_ERROR);
		}
		ResultLockRegisterDOMImp result = new ResultLockRegisterDOMImp();
		Timestamp now = new Timestamp(System.currentTimeMillis());
		Timestamp expiration = new Timestamp(now.getTime() + millis);
		Connection conn = null;
		try
		{
			conn = Pool.getInstance().getConnection();
			conn.setAutoCommit(false);
			String holder = null;
			Timestamp holderExpiration = null;
			PreparedStatement ps = conn.prepareStatement("SELECT USER_NAME, EXPIRATION_DATE FROM GCLS_REGISTER_LOCK "
					+ "WHERE LOCK_ENTITY = ? AND REGISTER_KEY = ? FOR UPDATE");
			boolean exists;
			try
			{
				ps.setString(1, entity);
				ps.setString(2, registerKey);
				ResultSet rs = ps.executeQuery();
				exists = rs.next();
				if (exists)
				{
					holder = rs.getString(1);
					holderExpiration = rs.getTimestamp(2);
				}
			} finally
			{
				ps.close();
			}
			if (exists && holderExpiration != null && holderExpiration.after(now))
			{
				result.setLocked(false, holder);
			} else
			{
				ps = conn.prepareStatement(exists
						? "UPDATE GCLS_REGISTER_LOCK SET USER_ID = ?, USER_NAME = ?, PROGRAM = ?, LOCK_DATE = ?, "
								+ "EXPIRATION_DATE = ? WHERE LOCK_ENTITY = ? AND REGISTER_KEY = ?"
						: "INSERT INTO GCLS_REGISTER_LOCK (USER_ID, USER_NAME, PROGRAM, LOCK_DATE, EXPIRATION_DATE, "
								+ "LOCK_ENTITY, REGISTER_KEY) VALUES (?, ?, ?, ?, ?, ?, ?)");
				try
				{
					ps.setString(1, userId);
					ps.setString(2, userName);
					ps.setString(3, program);
					ps.setTimestamp(4, now);
					ps.setTimestamp(5, expiration);
					ps.setString(6, entity);
					ps.setString(7, registerKey);
					ps.executeUpdate();
				} finally
				{
					ps.close();
				}
				result.setLocked(true, userName);
			}
			conn.commit();
			return result;
		} catch (SQLException e)
		{
			throw new BusinessRuleException(MessageFormat.format(bundle.getString("LockError"), entity, registerKey,
					e.toString()), LOCK_ERROR);
		} finally
		{
			release(conn);
		}
	}

	/**
	 * Releases the lock the user holds on the register; a lock held by someone else stays.
	 * @return a result document without data
	 */
	public Result unlockRegister(String entity, String registerKey, String userId, ResourceBundle bundle)
			throws BusinessRuleException
	{
		Connection conn = null;
		try
		{
			conn = Pool.getInstance().getConnection();
			conn.setAutoCommit(false);
			PreparedStatement ps = conn.prepareStatement(
					"DELETE FROM GCLS_REGISTER_LOCK WHERE LOCK_ENTITY = ? AND REGISTER_KEY = ? AND USER_ID = ?");
			try
			{
				ps.setString(1, entity);
				ps.setString(2, registerKey);
				ps.setString(3, userId);
				ps.executeUpdate();
			} finally
			{
				ps.close();
			}
			conn.commit();
			return new ResultDOMImpl();
		} catch (SQLException | InvalidResult e)
		{
			throw new BusinessRuleException(MessageFormat.format(bundle.getString("UnlockError"), entity, registerKey,
					e.toString()), LOCK_ERROR);
		} finally
		{
			release(conn);
		}
	}

	private static void release(Connection conn)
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
}
