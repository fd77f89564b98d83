/*
 * Calls two operations of a SOAP 1.1 score service over HTTP with ksoap2. One submits a player's
 * name and score, and the other fetches the leaderboard and turns its JSON reply into a table of
 * strings. Each call builds its own request, envelope and transport, so the methods share only the
 * endpoint field and can run in any order. Errors are printed instead of thrown, and the caller
 * gets false, null or a partly filled table.
 */
package com.pellatra;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ScoreSvc {
	private final String URL = "http://webservice.example/scoreService.php";

	/*
	 * mengirim score yang didapatkan user
	 */
	public boolean sendScore(String nama, int score) {
		String NAMESPACE = "urn:jgWebServices";
		String METHOD_NAME = "sendScore";
		String SOAP_ACTION = "urn:jgWebServices/sendScore";
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("nama", nama);
		request.addProperty("score", score);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
		try {
			androidHttpTransport.call(SOAP_ACTION, envelope);
			try {

				// Only a string reply equal to "1", ignoring case, counts as success. A non-string
				// reply is caught just below. A null reply throws in equalsIgnoreCase and is
				// caught by the outer handler. Both cases return false.
				String res = (String) envelope.getResponse();
				if (res.equalsIgnoreCase("1")) {
					return true;
				}

			} catch (ClassCastException ece) {
				ece.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/*
	 * untuk mengambil top ten score
	 */
	public String[][] getTopTen() {
		// This stays null unless the reply parses, so callers must handle a null result.
		String[][] kembalian = null;

		String NAMESPACE = "urn:jgWebServices";
		String METHOD_NAME = "getTopTen";
		String SOAP_ACTION = "urn:jgWebServices/getTopTen";
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE se = new HttpTransportSE(URL);
		try {
			se.call(SOAP_ACTION, envelope);

			String res = "";
			try {

				// If the reply is not a string, res stays empty, the JSONObject constructor below
				// throws, and the method returns null.
				res = (String) envelope.getResponse();
				System.out.println(res);

			} catch (ClassCastException e) {
				e.printStackTrace();
			}

			JSONArray rows = null;

			// The reply must be an object whose data array holds rows of at least two values, name
			// then score. For example, {"data":[["p1",120]]} gives {{"p1","120"}}, because
			// toString turns the number into text.
			JSONObject json = new JSONObject(res);
			rows = json.getJSONArray("data");

			kembalian = new String[rows.length()][2];
			// A row that is not an array, or has fewer than two values, throws partway through the
			// loop. The catch then returns the table with that row and all later rows still null.
			for (int i = 0; i < rows.length(); i++) {
				JSONArray row = rows.getJSONArray(i);

				String namaDapat = row.get(0).toString();
				String scoreDapat = row.get(1).toString();

				kembalian[i][0] = namaDapat;
				kembalian[i][1] = scoreDapat;

			}
			return kembalian;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return kembalian;
	}
}
