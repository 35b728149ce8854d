// Stand-in for the isf framework's GcwaBasicActivity (no registry serves isf); the workflow engine that schedules activities is not rebuilt.
package isf.domain.gcwa;

import isf.db.Pool;
import isf.servlets.RequestDOMImp;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Basic activity of a batch program: processes one item recorded by a register activity. The
 * item's transport string becomes the request document of the domain service, the service's
 * processResult is handed to treatResult, and the status it gives is recorded on the item.
 */
public abstract class GcwaBasicActivity
{
	protected RequestDOMImp request_;
	protected Service domain_;

	private final int userId;
	private final String program;

	/**
	 * The user id and program are recorded on the items processed; the domain class, user name
	 * and profile are taken as the batch programs give them.
	 */
	public GcwaBasicActivity(String domainClassName, int userId, String user, int profile, String program)
	{
		this.userId = userId;
		this.program = program;
	}

	public abstract GcwaBasicActivityResult treatResult(Long result);

	/**
	 * Processes one item of GCWA_ACTIVITY_ITEM and records its status and process result.
	 */
	public GcwaBasicActivityResult execute(long itemId) throws Exception
	{
		Pool pool = Pool.getInstance();
		Connection conn = pool.getConnection();
		try
		{
			conn.setAutoCommit(false);
			String transport = null;
			PreparedStatement ps = conn.prepareStatement("SELECT TRANSPORT FROM GCWA_ACTIVITY_ITEM WHERE ITEM_ID = ?");
			try
			{
				ps.setLong(1, itemId);
				ResultSet rs = ps.executeQuery();
				if (!rs.next())
					throw new IllegalArgumentException("No activity item " + itemId);
				transport = rs.getString(1);
			} finally
			{
				ps.close();
			}

			request_.setDocument(parse(transport));
			Result result = domain_.execute(request_);
			Long processResult = null;
			NodeList values = ((ResultDOMImpl) result).getDocument().getElementsByTagName("processResult");
			if (values.getLength() > 0 && values.item(0).getTextContent().trim().length() > 0)
				processResult = Long.valueOf(values.item(0).getTextContent().trim());
			GcwaBasicActivityResult activityResult = treatResult(processResult);

			GcwaStore.execute(conn, "UPDATE GCWA_ACTIVITY_ITEM SET STATUS = ?, PROCESS_RESULT = ?, ACTIVITY_CLASS = ?, "
					+ "USER_ID = ?, PROGRAM = ?, UPDATE_DATE = ? WHERE ITEM_ID = ?", activityResult.getStatus(),
					processResult, getClass().getName(), Long.valueOf(userId), program,
					new Timestamp(System.currentTimeMillis()), Long.valueOf(itemId));
			conn.commit();
			return activityResult;
		} finally
		{
			conn.rollback();
			pool.freeConnection(conn);
		}
	}

	private static Document parse(String xml) throws Exception
	{
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes("ISO-8859-1")));
	}
}
