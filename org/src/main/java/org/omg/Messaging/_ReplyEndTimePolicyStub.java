/*
 * Client-side proxy for a ReplyEndTimePolicy object reference. Each of its four interface
 * operations either sends a request to the remote object or, when the reference is colocated,
 * calls the servant directly. Every method runs the same loop: the remote path when _is_local is
 * false, otherwise the servant path bracketed by _servant_preinvoke and _servant_postinvoke.
 * Static fields hold the repository IDs returned by _ids and the operations class used for local
 * dispatch.
 */
package org.omg.Messaging;

public class _ReplyEndTimePolicyStub extends org.omg.CORBA.portable.ObjectImpl
		implements org.omg.Messaging.ReplyEndTimePolicy {

	@Override
	public java.lang.String[] _ids() {
		return org.omg.Messaging._ReplyEndTimePolicyStub.__ids;
	}

	@Override
	public org.omg.TimeBase.UtcT end_time() {
		// Attribute reads go over the wire as _get_ plus the attribute name, while the local
		// servant path below uses the plain name end_time.
		final String $method = "_get_end_time";
		// retried on remarshal requests and when no local servant is available
		while (true) {
			if (!this._is_local()) {
				org.omg.CORBA.portable.OutputStream _output = null;
				org.omg.CORBA.portable.InputStream _input = null;
				try {
					// The true argument asks for a reply, because the result has to be read back;
					// _invoke sends the request and returns the reply stream.
					_output = this._request($method, true);
					_input = this._invoke(_output);
					final org.omg.TimeBase.UtcT $result = org.omg.TimeBase.UtcTHelper.read(_input);
					return $result;
				} catch (final org.omg.CORBA.portable.RemarshalException $remarshal) {
					// The ORB wants the request built and sent again, so the loop restarts and
					// checks locality anew.
					continue;
				} catch (final org.omg.CORBA.portable.ApplicationException $ex) {
					// The operation declares no user exceptions, so one arriving in the reply
					// surfaces as CORBA UNKNOWN carrying its repository ID; its stream is kept so
					// the finally block releases it.
					final String _id = $ex.getId();
					_input = $ex.getInputStream();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
				} finally {
					// Runs on success, retry and failure alike; _input is still null if _invoke
					// threw before returning a stream.
					this._releaseReply(_input);
				}
			}
			// Asks the ORB for the colocated servant, which must implement the operations class; a
			// null result sends control back to the loop top, where _is_local is evaluated again.
			final org.omg.CORBA.portable.ServantObject $so = this._servant_preinvoke("end_time", _ReplyEndTimePolicyStub._ob_opsClass);
			if ($so == null)
				continue;
			final org.omg.Messaging.ReplyEndTimePolicyOperations $self = (org.omg.Messaging.ReplyEndTimePolicyOperations) $so.servant;
			try {
				return $self.end_time();
			} finally {
				// Reached only after a non-null preinvoke result, and runs even when the servant
				// throws.
				this._servant_postinvoke($so);
			}
		}
	}

	@Override
	public int policy_type() {
		final String $method = "_get_policy_type";
		// retried on remarshal requests and when no local servant is available
		while (true) {
			if (!this._is_local()) {
				org.omg.CORBA.portable.OutputStream _output = null;
				org.omg.CORBA.portable.InputStream _input = null;
				try {
					_output = this._request($method, true);
					_input = this._invoke(_output);
					final int $result = org.omg.CORBA.PolicyTypeHelper.read(_input);
					return $result;
				} catch (final org.omg.CORBA.portable.RemarshalException $remarshal) {
					continue;
				} catch (final org.omg.CORBA.portable.ApplicationException $ex) {
					final String _id = $ex.getId();
					_input = $ex.getInputStream();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
				} finally {
					this._releaseReply(_input);
				}
			}
			final org.omg.CORBA.portable.ServantObject $so = this._servant_preinvoke("policy_type", _ReplyEndTimePolicyStub._ob_opsClass);
			if ($so == null)
				continue;
			final org.omg.CORBA.PolicyOperations $self = (org.omg.Messaging.ReplyEndTimePolicyOperations) $so.servant;
			try {
				return $self.policy_type();
			} finally {
				this._servant_postinvoke($so);
			}
		}
	}

	@Override
	public org.omg.CORBA.Policy copy() {
		final String $method = "copy";
		// retried on remarshal requests and when no local servant is available
		while (true) {
			if (!this._is_local()) {
				org.omg.CORBA.portable.OutputStream _output = null;
				org.omg.CORBA.portable.InputStream _input = null;
				try {
					_output = this._request($method, true);
					_input = this._invoke(_output);
					// PolicyHelper decodes an object reference to the copy, so the caller gets a
					// reference rather than a local clone.
					final org.omg.CORBA.Policy $result = org.omg.CORBA.PolicyHelper.read(_input);
					return $result;
				} catch (final org.omg.CORBA.portable.RemarshalException $remarshal) {
					continue;
				} catch (final org.omg.CORBA.portable.ApplicationException $ex) {
					final String _id = $ex.getId();
					_input = $ex.getInputStream();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
				} finally {
					this._releaseReply(_input);
				}
			}
			final org.omg.CORBA.portable.ServantObject $so = this._servant_preinvoke("copy", _ReplyEndTimePolicyStub._ob_opsClass);
			if ($so == null)
				continue;
			final org.omg.CORBA.PolicyOperations $self = (org.omg.Messaging.ReplyEndTimePolicyOperations) $so.servant;
			try {
				return $self.copy();
			} finally {
				this._servant_postinvoke($so);
			}
		}
	}

	@Override
	public void destroy() {
		final String $method = "destroy";
		// retried on remarshal requests and when no local servant is available
		while (true) {
			if (!this._is_local()) {
				org.omg.CORBA.portable.OutputStream _output = null;
				org.omg.CORBA.portable.InputStream _input = null;
				try {
					_output = this._request($method, true);
					_input = this._invoke(_output);
					// destroy has no result, so nothing is read from the reply; the finally block
					// still releases it.
					return;
				} catch (final org.omg.CORBA.portable.RemarshalException $remarshal) {
					continue;
				} catch (final org.omg.CORBA.portable.ApplicationException $ex) {
					final String _id = $ex.getId();
					_input = $ex.getInputStream();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
				} finally {
					this._releaseReply(_input);
				}
			}
			final org.omg.CORBA.portable.ServantObject $so = this._servant_preinvoke("destroy", _ReplyEndTimePolicyStub._ob_opsClass);
			if ($so == null)
				continue;
			final org.omg.CORBA.PolicyOperations $self = (org.omg.Messaging.ReplyEndTimePolicyOperations) $so.servant;
			try {
				$self.destroy();
				return;
			} finally {
				this._servant_postinvoke($so);
			}
		}
	}

	/**
	 * The specific interface comes first, then its base Policy interface.
	 */
	private static final String[] __ids = { 
		"IDL:omg.org/Messaging/ReplyEndTimePolicy:1.0", 
		"IDL:omg.org/CORBA/Policy:1.0" 
	};
	/**
	 * Static fields initialize in text order, so the cache field below is still null here; the
	 * class is loaded by name and the result stored in both fields.
	 */
	public static final Class _ob_opsClass = _ReplyEndTimePolicyStub.replyEndTimePolicyOperationsCache != null 
		? _ReplyEndTimePolicyStub.replyEndTimePolicyOperationsCache 
		: (_ReplyEndTimePolicyStub.replyEndTimePolicyOperationsCache = classForName("org.omg.Messaging.ReplyEndTimePolicyOperations"));
	static Class replyEndTimePolicyOperationsCache;
	
	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, which a
	 * static field initializer may throw, so a missing operations class makes initialization of
	 * the stub fail.
	 */
	static Class classForName(final String className) {
		try {
			return Class.forName(className);
		} catch (final ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
	
}
