// A small stand-in for the ksoap2 SOAP client (not the real library): posts an envelope over
// HTTP with java.net.HttpURLConnection, so the JVM's proxy settings apply.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;

public class HttpTransportSE {
	private final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException {
		byte[] request = envelope.write();
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		try {
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setFixedLengthStreamingMode(request.length);
			con.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			con.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
			OutputStream out = con.getOutputStream();
			out.write(request);
			out.close();

			int status = con.getResponseCode();
			InputStream in = status < 400 ? con.getInputStream() : con.getErrorStream();
			if (in == null) {
				throw new IOException("HTTP status " + status);
			}
			try {
				// a Fault in the reply is thrown from here as a SoapFault
				envelope.read(in);
			} catch (SoapFault f) {
				throw f;
			} catch (IOException e) {
				throw status < 400 ? e : new IOException("HTTP status " + status, e);
			} finally {
				in.close();
			}
			if (status >= 400) {
				throw new IOException("HTTP status " + status);
			}
		} finally {
			con.disconnect();
		}
	}
}
