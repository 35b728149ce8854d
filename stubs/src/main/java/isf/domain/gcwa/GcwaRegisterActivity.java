// Stand-in for the isf framework's GcwaRegisterActivity (no registry serves isf); the workflow engine that schedules activities is not rebuilt.
package isf.domain.gcwa;

import isf.db.Pool;
import isf.servlets.RequestDOMImp;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

import org.w3c.dom.Document;

/**
 * Register activity of a batch program: runs the domain service on the document built by
 * createDocument, splits its answer into items (getItemVector) and records each item, in the form
 * getTransportString gives, in GCWA_ACTIVITY_ITEM as pending work of the basic activity named in
 * the constructor. The run itself is recorded in GCWA_ACTIVITY_REGISTER.
 */
public abstract class GcwaRegisterActivity
{
	/** Status of an item waiting for its basic activity. */
	public static final String PENDING = "PENDIENTE";

	protected RequestDOMImp request_;
	protected Service domain_;
	protected GcwaActivityIdentification identification_;

	private final int basicActivityId;

	public GcwaRegisterActivity(int basicActivityId)
	{
		this.basicActivityId = basicActivityId;
	}

	public abstract Document createDocument();

	public abstract Vector getItemVector(Document document);

	public abstract String getTransportString(Object item);

	public abstract void changeStatusDomain(Object item) throws Exception;

	/**
	 * Runs the activity once, dated now.
	 * @return the id of the GCWA_ACTIVITY_REGISTER row of this run
	 */
	public long execute() throws Exception
	{
		Pool pool = Pool.getInstance();
		Connection conn = pool.getConnection();
		try
		{
			conn.setAutoCommit(false);
			long registerId = GcwaStore.nextId(conn, "GCWA_SEQ_REGISTER");
			Timestamp now = new Timestamp(System.currentTimeMillis());
			identification_ = new GcwaActivityIdentification(registerId, now);
			GcwaStore.execute(conn, "INSERT INTO GCWA_ACTIVITY_REGISTER (REGISTER_ID, ACTIVITY_CLASS, BASIC_ACTIVITY_ID, "
					+ "EXECUTION_DATE, STATUS) VALUES (?, ?, ?, ?, ?)", Long.valueOf(registerId), getClass().getName(),
					Long.valueOf(basicActivityId), now, "EN_CURSO");
			conn.commit();

			int count = 0;
			try
			{
				request_.setDocument(createDocument());
				Result result = domain_.execute(request_);
				Vector items = getItemVector(((ResultDOMImpl) result).getDocument());
				for (int i = 0; i < items.size(); i++)
				{
					Object item = items.elementAt(i);
					GcwaStore.execute(conn, "INSERT INTO GCWA_ACTIVITY_ITEM (ITEM_ID, REGISTER_ID, BASIC_ACTIVITY_ID, "
							+ "TRANSPORT, STATUS, UPDATE_DATE) VALUES (?, ?, ?, ?, ?, ?)",
							Long.valueOf(GcwaStore.nextId(conn, "GCWA_SEQ_ITEM")), Long.valueOf(registerId),
							Long.valueOf(basicActivityId), getTransportString(item), PENDING,
							new Timestamp(System.currentTimeMillis()));
					changeStatusDomain(item);
					count++;
				}
				finish(conn, registerId, count, "OK", null);
			} catch (Exception e)
			{
				conn.rollback();
				finish(conn, registerId, count, "ERROR", e.toString());
				throw e;
			}
			return registerId;
		} finally
		{
			pool.freeConnection(conn);
		}
	}

	private static void finish(Connection conn, long registerId, int count, String status, String message)
			throws SQLException
	{
		GcwaStore.execute(conn, "UPDATE GCWA_ACTIVITY_REGISTER SET ITEM_COUNT = ?, STATUS = ?, MESSAGE = ? "
				+ "WHERE REGISTER_ID = ?", Long.valueOf(count), status,
				message == null ? null : message.substring(0, Math.min(message.length(), 4000)), Long.valueOf(registerId));
		conn.commit();
	}
}
