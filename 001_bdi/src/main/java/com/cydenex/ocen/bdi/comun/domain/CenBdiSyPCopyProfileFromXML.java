/*
 * Reads an XML export of rows and inserts profile-entry records that link the profile id passed as
 * the first argument to configuration entries found in the database. Each ROW holds column
 * elements told apart by their NAME attribute. A section 1 row is a panel: it is looked up with
 * TYPE_ENTRADA = 2 and inserted together with its ancestors, each only once. A section 2 row with
 * no parent is a toolbar: it is looked up with TYPE_ENTRADA = 3, inserted, and its subtree is
 * loaded into a map. The section 2 rows with a parent that follow it are matched against that map,
 * so row order matters, and everything is committed once at the end.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtSypConfigEnt;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilEnt;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.RegOutBD;

import isf.db.Pool;
import isf.util.log.Log;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class CenBdiSyPCopyProfileFromXML
{
	/**
	 * Set from args[0] in main before any row is read, and read by createEntity for every insert.
	 */
	private static long idPerfil;

	private static final String _CLASS_NAME = CenBdiSyPCopyProfileFromXML.class
			.getName();

	private static final String _PROFILE = "dbProfile";

	private static final String _SYP_NODE = "ocen.bdi.comun.syp.CenBdiSyPBatch";

	private static final String _DEFAULT_USER = "CenBdiSyPCopyProfileFromXML";

	public static void main(String[] args)
			throws CenBusinessRuleException
	{
		Log logInstance = Log.getInstance();

		Pool dbPool = null;

		Connection conn = null;

		String profileDB = null;

		// args[0] must hold a long; a missing or non-numeric argument throws before any connection
		// is opened.
		idPerfil = Long.valueOf(args[0]);

		try
		{
			dbPool = Pool.getInstance();

			profileDB = Properties_helper.getPropertyFromNode(
					_SYP_NODE,
					_PROFILE);

			conn = dbPool.getConnection(profileDB,_CLASS_NAME);

			SAXBuilder builder = new SAXBuilder();

			File xmlFile = new File("C:\\export_durango.xml");

			Document document = (Document)builder.build(xmlFile);

			Element rootNode = document.getRootElement();

			List rows = rootNode.getChildren("ROW");

			// Maps OBJET to ID_ENTRADA for the subtree of the last toolbar found; it is null after
			// a failed panel or toolbar lookup, so the child rows that follow are skipped.
			HashMap<String, String> entityChildren = null;

			// Panel and parent ids already inserted, kept across all rows so that an ancestor shared by
			// several panels is inserted only once.
			HashMap<Long, Boolean> entityParents = new HashMap<Long, Boolean>();

			for (int i = 0; i < rows.size(); i++)
			{
				Element row = (Element)rows.get(i);

				List columns = row.getChildren();

				// Defaults are empty strings, so a column missing from the row compares as empty
				// below.
				String idEntradaParent = "";

				String idEntrada = "";

				String sectionEntrada = "";

				String objet = "";

				for (int j = 0; j < columns.size(); j++)
				{
					Element column = (Element)columns.get(j);

					// Every column element must carry a NAME attribute, because equals is called
					// on the attribute value.
					if (column.getAttributeValue("NAME").
							equals("ID_ENTRADA_PARENT"))
					{
						idEntradaParent = column.getValue();
					}
					else
					if (column.getAttributeValue("NAME").
							equals("ID_ENTRADA"))
					{
						idEntrada = column.getValue();
					}
					else
					if (column.getAttributeValue("NAME").
							equals("SECTION_ENTRADA"))
					{
						sectionEntrada = column.getValue();
					}
					else
					if (column.getAttributeValue("NAME").equals("OBJET"))
					{
						objet = column.getValue();
					}
				}

				// A section 1 row is handled only when OBJET is not empty.
				if (sectionEntrada.equals("1") && !objet.equals(""))
				{
					// Doubling single quotes keeps OBJET inside the SQL literal; for example,
					// O'Neil becomes 'O''Neil'.
					Vector<CenbdtSypConfigEnt> entities = CenbdtSypConfigEnt
							.search(conn,"OBJET = '" + objet.replace("'", "''") +
									"' AND TYPE_ENTRADA = 2", null);

					if (entities.isEmpty())
					{
						logInstance.info("No existe el panel: " + objet);

						entityChildren = null;
					}
					else
					if (entities.size() > 1)
					{
						logInstance.info("Hay más de una definición del panel : " +
								objet);

						entityChildren = null;
					}
					else
					{
						logInstance.info("Panel : " + objet);

						// put returns null only the first time an id is added, so a panel repeated
						// in two rows is inserted once, while its ancestors are still checked.
						if (entityParents.put(entities.get(0).getIdEntrada(),
								Boolean.TRUE) == null)
						{
							createEntity(entities.get(0).getIdEntrada(),conn);
						}

						hierarchicalActivation(
								entityParents,entities.get(0),conn);
					}
				}
				else
				if (sectionEntrada.equals("2"))
				{
					// An empty parent marks the toolbar row that starts a group of child rows.
					if (idEntradaParent.equals(""))
					{
						Vector<CenbdtSypConfigEnt> entities = CenbdtSypConfigEnt
								.search(conn,
										"OBJET = '" + objet.replace("'", "''") +
												"' AND TYPE_ENTRADA = 3",
										null);

						if (entities.isEmpty())
						{
							logInstance.info("No existe la toolbar: " +
									objet);

							entityChildren = null;

						}
						else
						if (entities.size() > 1)
						{
							logInstance.info("Hay más de una definición de la toolbar : " +
									objet);

							entityChildren = null;

						}
						else
						{
							logInstance.info("Toolbar : " + objet);

							createEntity(entities.get(0).getIdEntrada(),
									conn);

							// The CONNECT BY query returns the toolbar itself plus all of its
							// descendants, so the toolbar's own OBJET is also in the map.
							String szCenbdtSypPerfilJerarquia = "Select id_entrada, objet "
								+ "from cenbdt_syp_config_ent "
								+ "start with id_entrada = '"
								+ entities.get(0).getIdEntrada()
								+ "' "
								+ "connect by prior id_entrada = id_entrada_parent";

							ArrayList entityChildrenAux = DynamicQueryObject
									.executeTempSentence(conn,szCenbdtSypPerfilJerarquia);

							entityChildren = new HashMap<String,
									String>();

							// Each row yields its columns in order: id_entrada, objet
							for (Object entity : entityChildrenAux)
							{
								String idEntradaAux =
										((RegOutBD)entity).getString();

								String objetAux =
										((RegOutBD)entity).getString();

								// If two descendants share an OBJET, the later row overwrites the
								// earlier one.
								entityChildren.put(objetAux,idEntradaAux);
							}
						}
					}
					else
					if (entityChildren != null)
					{
						// A child whose OBJET is not in the current toolbar's subtree is skipped
						// without a log line.
						String idEntradaAux = entityChildren.get(objet);

						if (idEntradaAux != null)
						{
							logInstance.info("\t - " + objet);

							createEntity(Long.valueOf(idEntradaAux),conn);
						}
					}
				}
			}

			// There is a single commit after all rows; an exception jumps to the catch blocks and
			// skips it.
			conn.commit();

			logInstance.info("BATCH FINALIZADO");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (JDOMException e)
		{
			e.printStackTrace();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		catch (CenDynamicQueryTooManyRowsException e)
		{
			e.printStackTrace();
		}
		catch (CenDynamicQueryTimeOutException e)
		{
			e.printStackTrace();
		}
		catch (CenDynamicQueryNoDataFoundException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Walks up the parent chain, inserting each parent that is not yet in entityParents, and stops
	 * at a root or at a parent already inserted. For example, a panel P under A under B inserts A,
	 * then B; a later panel under A stops at once.
	 */
	private static void hierarchicalActivation(
			HashMap<Long, Boolean> entityParents,
			CenbdtSypConfigEnt cenbdtSypConfigEnt,
			Connection conn)
			throws SQLException
	{
		if (!cenbdtSypConfigEnt.isNullIdEntradaParent() &&
				entityParents.get(cenbdtSypConfigEnt.getIdEntradaParent()) ==
				null)
		{
			createEntity(cenbdtSypConfigEnt.getIdEntradaParent(),conn);

			CenbdtSypConfigEnt act = CenbdtSypConfigEnt.read(conn,
					cenbdtSypConfigEnt.getIdEntradaParent());

			entityParents.put(cenbdtSypConfigEnt.getIdEntradaParent(),
					Boolean.TRUE);

			if (act != null)
			{
				hierarchicalActivation(entityParents,act,conn);
			}
		}
	}

	/**
	 * Inserts one profile-entry record with the given entry id, the static idPerfil and the fixed
	 * user name.
	 */
	private static void createEntity(long idEntrada,Connection conn)
			throws SQLException
	{
		CenbdtSypPerfilEnt cenbdtSypPerfilEnt = new CenbdtSypPerfilEnt();

		cenbdtSypPerfilEnt.setIdEntrada(idEntrada);

		cenbdtSypPerfilEnt.setIdPerfil(idPerfil);

		cenbdtSypPerfilEnt.setCodUsuario(_DEFAULT_USER);

		cenbdtSypPerfilEnt.insert(conn);
	}
}
