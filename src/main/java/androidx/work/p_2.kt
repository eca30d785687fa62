/*
 * Bundles many unrelated callbacks into one class whose integer field picks the behaviour at each
 * call: checking header names, logging gated by priority, reporting profile install results,
 * merging byte buffers, answering temporal and zone queries, and building SSL wrappers. Most
 * methods branch on a_2. The same field also serves as a log priority threshold, as the fallback
 * result of h, and as the processor count that y stores once. The companion object restores saved
 * state from a Bundle, wires lifecycle reporting into an activity, shortens log tags, and holds a
 * lazily created shared instance in mode 3.
 */
package androidx.work

import T2.G_2
import T2.P_2
import T2.T_2
import T2.U_2

import U2.A0_2
import U2.K_2
import U2.u0_2

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log

import androidx.fragment.app.b0_2
import androidx.lifecycle.N_2
import androidx.lifecycle.O_2
import androidx.lifecycle.Q_2
import androidx.lifecycle.W_2
import androidx.lifecycle.Z_2
import androidx.lifecycle.c0_2

import d3.j0_2
import d3.o0_2

import f3.I_2

import java.nio.ByteBuffer

import javax.net.ssl.SSLEngine

import platform.C_2

/**
 * Shared implementation of many small callbacks; the behaviour of each member is selected by [a_2].
 */
@Suppress(
  "KDoc",
  "KotlinConstantConditions",
  "KotlinRedundantDiagnosticSuppress",
  "KotlinUnreachableCode",
  "KDocUnresolvedReference",
)
class p_2(@JvmField var a_2: Int) :
  l3.q_2,
  u0_2,
  androidx.appcompat.view.menu.A_2,
  m.a,
  androidx.customview.widget.c_2,
  androidx.customview.widget.d_2,
  u0.c_2,
  z0.c_2,
  a3.a,
  a3.o_2,
  c0_2,
  f3.v_2,
  f3.u_2,
  l4.o_2,
  i3.h_2,
  l3.b_2 {

  /**
   * Mode 8 sends e to U_2, sends b through f to l0.d_2, and makes o and r use plain equals and
   * hashCode. Because 8 exceeds every logging threshold, C, m, p and s stay silent.
   */
  constructor() : this(8)

  // Leaves the mode at 0; both arguments are ignored.
  constructor(first: Int, second: Int) : this(0)

  /**
   * Mode 1 throws IllegalArgumentException on a bad name, and mode 2 adds a trailing-header check
   * on top. Every other mode reports PROTOCOL_ERROR exceptions through C_2.l instead of throwing
   * directly.
   */
  fun A(sequence: CharSequence?) {
    when (a_2) {
      1 -> {
        if (sequence == null || sequence.length == 0) {
          throw IllegalArgumentException("empty headers are not allowed [$sequence]")
        }

        // The result of g is ignored here, so only an exception raised while g runs rejects the
        // name, and that exception goes to C_2.l.
        if (sequence is i3.c_2) {
          try {
            sequence.g(c3.f_2.b)
          } catch (e: Exception) {
            C_2.l(e)
          }
        } else {
          // For example, "Content-Type" passes, "X Y" fails at the space, and any char above 0x7F
          // fails as non-ASCII.
          var i = 0
          while (i < sequence.length) {
            val charAt = sequence[i]

            when (charAt) {
              '\u0000', ' ', ',', '=', ':', ';', '\t', '\n', '\u000b', '\u000c', '\r',
              -> throw IllegalArgumentException(
                "a header name cannot contain the following prohibited characters: " +
                  "=,;: \\t\\r\\n\\v\\f: $charAt",
              )

              else -> if (charAt > '\u007f') {
                throw IllegalArgumentException(
                  "a header name cannot contain non-ASCII character: $charAt",
                )
              }
            }
            i++
          }
        }
        return
      }

      2 -> {
        // The name is first passed to c3.f_2.c.B, so names that call rejects never reach the
        // trailing check that follows.
        c3.f_2.c.B(sequence)

        if (c3.z_2.b.d(sequence) || c3.z_2.l.d(sequence) || c3.z_2.k.d(sequence)) {
          throw IllegalArgumentException("prohibited trailing header: $sequence")
        }
        return
      }

      else -> {
        if (sequence == null || sequence.length == 0) {
          C_2.l(o0_2.a(j0_2.PROTOCOL_ERROR, "empty headers are not allowed [%s]", sequence))
        }

        // Here g returns an index, and -1 means the name is accepted. An o0_2 thrown by g is
        // reported as is, while any other throwable is wrapped with PROTOCOL_ERROR.
        if (sequence is i3.c_2) {
          val index =
            try {
              sequence.g(d3.x_2.i)
            } catch (e: o0_2) {
              C_2.l(e)
              return
            } catch (e: Throwable) {
              C_2.l(o0_2.b(j0_2.PROTOCOL_ERROR, e, "unexpected error. invalid header name [%s]", sequence))
              return
            }

          if (index == -1) {
            return
          }

          C_2.l(o0_2.a(j0_2.PROTOCOL_ERROR, "invalid header name [%s]", sequence))
        } else {
          // A plain CharSequence is reported only for uppercase ASCII, so "content-type" passes
          // and "Content-Type" is reported at 'C'.
          for (i in 0 until sequence!!.length) {
            val charAt = sequence[i]

            if (charAt >= 'A' && charAt <= 'Z') {
              C_2.l(o0_2.a(j0_2.PROTOCOL_ERROR, "invalid header name [%s]", sequence))
            }
          }
        }
        return
      }
    }
  }

  /**
   * Mode 0 checks the name through d4.f_2.c under the label "name". Every other mode casts it to
   * CharSequence for A, and that cast throws for other types.
   */
  fun B(name: Any?) {
    when (a_2) {
      0 -> d4.f_2.c(name, "name")

      1 -> A(name as CharSequence?)

      2 -> A(name as CharSequence?)

      else -> A(name as CharSequence?)
    }
  }

  /**
   * Logs only when a_2 is at most 5, which is Log.WARN. Only the first throwable is attached and
   * any others are dropped.
   */
  fun C(tag: String?, message: String, vararg throwables: Throwable?) {
    if (a_2 <= 5) {
      if (throwables.size >= 1) {
        Log.w(tag, message, throwables[0])
      } else {
        Log.w(tag, message)
      }
    }
  }

  /**
   * Mode 23 stays silent, and every other mode logs the diagnostic.
   */
  override fun a() {
    when (a_2) {
      23 -> Unit

      else -> Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }
  }

  override fun apply(input: Any?): Any? = input

  /**
   * The extras are never read. Mode 1 builds W_2 directly, which avoids f, whose mode 1 branch
   * throws.
   */
  override fun b(modelClass: Class<*>, extras: k0.d_2): Z_2 {
    when (a_2) {
      0 -> return f(modelClass)

      1 -> return W_2()

      else -> return f(modelClass)
    }
  }

  override fun c(menu: androidx.appcompat.view.menu.p_2?): Boolean = false

  /**
   * Mode 23 silences reporting. Codes outside the table map to an empty message, for example code
   * 9 logs "" at debug level.
   */
  override fun d(code: Int, data: Any?) {
    when (a_2) {
      23 -> Unit

      else -> {
        val message =
          when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
          }

        // Codes 6, 7 and 8 are failures and carry the causing throwable.
        if (code != 6 && code != 7 && code != 8) {
          Log.d("ProfileInstaller", message)
        } else {
          // For code 7, data must be a Throwable or null, or the cast throws.
          Log.e("ProfileInstaller", message, data as Throwable?)
        }
      }
    }
  }

  /**
   * Modes 0 to 10 each pick their own wrapper type, and any other value, including a negative one,
   * yields A0_2.
   */
  override fun e(target: i3.o_2?): Any {
    when (a_2) {
      0 -> return T2.r_2(target)

      1 -> return T2.s_2(target)

      2 -> return G_2(target)

      3 -> return T2.O_2(target)

      4 -> return P_2(target)

      5 -> return T2.Q_2(target)

      6 -> return T2.S_2(target)

      7 -> return T_2(target)

      8 -> return U_2(target)

      9 -> return U2.j_2(target)

      10 -> return K_2(target)

      else -> return A0_2(target)
    }
  }

  /**
   * Mode 1 always throws, because that factory only works when extras are passed to b.
   */
  override fun f(modelClass: Class<*>?): Z_2 {
    when (a_2) {
      0 -> return b0_2(true)

      1 -> throw UnsupportedOperationException(
        "Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.",
      )

      else -> return l0.d_2()
    }
  }

  /**
   * The configuration fields are taken by position, and the casts throw if a, b or c hold other
   * types.
   */
  override fun g(configuration: z0.b_2): z0.d_2 =
    A0.e_2(
      configuration.a as Context,
      configuration.b as String?,
      configuration.c as v0.o_2,
      configuration.d,
    )

  /**
   * Returns the readable count N0 of a T2.l_2, unwrapping a T2.n_2 through l() first. Any other
   * message returns a_2 itself, so mode 8 given a String returns 8.
   */
  override fun h(message: Any?): Int {
    val buffer: T2.l_2

    if (message is T2.l_2) {
      buffer = message
    } else {
      if (message !is T2.n_2) {
        return a_2
      }
      buffer = message.l()
    }

    return buffer.N0()
  }

  /**
   * Modes 10, 11 and 14 go to w, and modes 12 and 13 re-query temporal with this object. Modes 15,
   * 16 and the rest read OFFSET_SECONDS, EPOCH_DAY and NANO_OF_DAY respectively, and return null
   * when h(field) reports the field unsupported.
   */
  override fun i(temporal: l4.k_2): Any? {
    when (a_2) {
      10 -> return w(temporal)

      11 -> return w(temporal)

      12 -> return temporal.l(this) as i4.e_2?

      13 -> return temporal.l(this) as l4.p_2?

      14 -> return w(temporal)

      15 -> {
        val field = l4.a.OFFSET_SECONDS
        return if (temporal.h(field)) h4.s_2.t(temporal.d(field)) else null
      }

      16 -> {
        val field = l4.a.EPOCH_DAY
        return if (temporal.h(field)) h4.g_2.w(temporal.b(field)) else null
      }

      else -> {
        val field = l4.a.NANO_OF_DAY
        return if (temporal.h(field)) h4.i_2.s(temporal.b(field)) else null
      }
    }
  }

  override fun j(buffer: ByteBuffer?) {}

  /**
   * Folds input into cumulation and returns the buffer to keep. Mode 0 copies bytes in, while
   * every other mode chains the buffers into a composite.
   */
  fun l(allocator: T2.m_2, cumulation: T2.l_2, input: T2.l_2): T2.l_2? {
    when (a_2) {
      0 -> {
        var result = cumulation

        // When cumulation.h0() is false and input.d0() is true, input simply replaces the released
        // cumulation.
        if (!cumulation.h0() && input.d0()) {
          cumulation.release()
          result = input
        } else {
          try {
            val readable = input.N0()

            // Copies in place only if the readable bytes fit n0, fit m0 or cumulation.f() is at
            // most 1, and g0 is false. Otherwise a3.b_2.l builds the merged result.
            if (readable <= cumulation.n0() && (readable <= cumulation.m0() || cumulation.f() <= 1) && !cumulation.g0()) {
              cumulation.s1(input.O0(), readable, input)
              input.P0(input.I1())
            } else {
              result = a3.b_2.l(allocator, cumulation, input)
            }
          } finally {
            // Input is released on every path of this branch, including a failed copy, so callers
            // must not touch input afterwards.
            input.release()
          }
        }
        return result
      }

      else -> {
        var incoming: T2.l_2? = input

        // When cumulation.h0() is false, cumulation is dropped and input is returned unchanged.
        if (!cumulation.h0()) {
          cumulation.release()
        } else {
          var composite: T2.w_2? = null

          try {
            // A composite with f() equal to 1 is reused after x2_3 when I1() differs from p().
            // Otherwise a new composite is allocated with Int.MAX_VALUE as its limit and seeded
            // with cumulation.
            if (cumulation is T2.w_2 && cumulation.f() == 1) {
              composite = cumulation

              if (composite.I1() != composite.p()) {
                composite.x2_3(composite.I1())
              }
            } else {
              // Throws ClassCastException if the allocator is not a T2.b_2.
              val bufferAllocator = allocator as T2.b_2
              composite =
                (if (bufferAllocator.b) bufferAllocator.d(Int.MAX_VALUE) else bufferAllocator.e(Int.MAX_VALUE))
                  .w2(cumulation)
            }

            composite.w2(incoming)
            incoming = composite
          } catch (e: Throwable) {
            // On failure, input and any newly made composite are released, but a reused cumulation
            // is left to the caller before the rethrow.
            if (incoming != null) {
              incoming.release()

              if (composite != null && composite !== cumulation) {
                composite.release()
              }
            }
            throw e
          }
        }
        return incoming
      }
    }
  }

  /**
   * Debug output appears only when a_2 is at most 3, Log.DEBUG, so the shared mode 3 instance logs
   * and a mode 4 instance does not.
   */
  fun m(tag: String?, message: String, vararg throwables: Throwable?) {
    if (a_2 <= 3) {
      if (throwables.size >= 1) {
        Log.d(tag, message, throwables[0])
      } else {
        Log.d(tag, message)
      }
    }
  }

  /**
   * Mode 0 and mode 1 use the two i3.c_2 comparisons. Otherwise, two nulls compare equal by
   * reference, and a null never equals a non-null.
   */
  fun o(first: Any?, second: Any?): Boolean {
    when (a_2) {
      0 -> return i3.c_2.f(first as CharSequence?, second as CharSequence?)

      1 -> return i3.c_2.c(first as CharSequence?, second as CharSequence?)

      else -> return first === second || first != null && first == second
    }
  }

  override fun onCloseMenu(menu: androidx.appcompat.view.menu.p_2?, allMenusAreClosing: Boolean) {}

  /**
   * Errors are logged when a_2 is at most 6, Log.ERROR.
   */
  fun p(tag: String?, message: String, vararg throwables: Throwable?) {
    if (a_2 <= 6) {
      if (throwables.size >= 1) {
        Log.e(tag, message, throwables[0])
      } else {
        Log.e(tag, message)
      }
    }
  }

  /**
   * Hashing pairs with o. In the default mode a null hashes to 0.
   */
  fun r(value: Any?): Int {
    when (a_2) {
      0 -> return i3.c_2.h(value as CharSequence?)

      1 -> return i3.c_2.h(value as CharSequence?)

      else -> return value?.hashCode() ?: 0
    }
  }

  /**
   * Info is logged when a_2 is at most 4, Log.INFO.
   */
  fun s(tag: String?, message: String, vararg throwables: Throwable?) {
    if (a_2 <= 4) {
      if (throwables.size >= 1) {
        Log.i(tag, message, throwables[0])
      } else {
        Log.i(tag, message)
      }
    }
  }

  /**
   * Mode 0 builds f3.y_2 and other modes build f3.A_2. The engine cast throws for an SSLEngine
   * that is not an I_2.
   */
  fun u(engine: SSLEngine?, list: List<String>?): f3.A_2 {
    when (a_2) {
      0 -> return f3.y_2(engine as I_2?, list)

      else -> return f3.A_2(engine as I_2?, list)
    }
  }

  /**
   * Mode 0 builds f3.z_2 and other modes build f3.B_2, with the same engine cast as u.
   */
  fun v(engine: SSLEngine?, set: LinkedHashSet<String>?): f3.B_2 {
    when (a_2) {
      0 -> return f3.z_2(engine as I_2?, set)

      else -> return f3.B_2(engine as I_2?, set)
    }
  }

  /**
   * Mode 10 drops zones that are h4.s_2 and returns null for them, and mode 11 queries with this
   * object. Other modes fall back to the l4.n_2.e query when the l4.n_2.a query yields null.
   */
  fun w(temporal: l4.k_2): h4.r_2? {
    val zoneQuery: p_2 = l4.n_2.a

    when (a_2) {
      10 -> {
        val zone = temporal.l(zoneQuery) as h4.r_2?
        return if (zone == null || zone is h4.s_2) null else zone
      }

      11 -> return temporal.l(this) as h4.r_2?

      else -> {
        val zone = temporal.l(zoneQuery) as h4.r_2?
        return zone ?: temporal.l(l4.n_2.e) as h4.r_2?
      }
    }
  }

  fun x(enabled: Boolean) {}

  /**
   * Sets the count only once, and only on an instance whose a_2 is 0. For example, y(4) followed
   * by y(8) throws "already set to [4], rejecting [8]". The lock makes concurrent first calls see
   * each other's value.
   */
  @Synchronized
  fun y(availableProcessors: Int) {
    d4.f_2.d(availableProcessors, "availableProcessors")

    val current = a_2
    if (current != 0) {
      throw IllegalStateException(
        "availableProcessors is already set to [$current], rejecting [$availableProcessors]",
      )
    }

    a_2 = availableProcessors
  }

  companion object {
    @JvmField
    var b: p_2? = null

    /**
     * A missing bundle yields the first-start values, or an empty Q_2 if those are also missing.
     * Otherwise the parallel "keys" and "values" lists are zipped in order, so ["a","b"] with
     * [1,2] gives {a=1, b=2}.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun k(bundle: Bundle?, firstStartBundle: Bundle?): Q_2 {
      if (bundle == null) {
        return if (firstStartBundle == null) {
          Q_2()
        } else {
          val map = HashMap<String, Any?>()
          for (key in firstStartBundle.keySet()) {
            map[key] = firstStartBundle.get(key)
          }
          Q_2(map)
        }
      }

      // The class loader is set before the lists are read so the stored parcelables can be
      // resolved.
      val classLoader = Q_2::class.java.classLoader
      bundle.classLoader = classLoader!!

      val keys: ArrayList<*>? = bundle.getParcelableArrayList<Parcelable>("keys")
      val values: ArrayList<*>? = bundle.getParcelableArrayList<Parcelable>("values")

      if (keys == null || values == null || keys.size != values.size) {
        throw IllegalStateException("Invalid bundle passed as restored state")
      }

      val map = LinkedHashMap<String, Any?>()
      for (i in 0 until keys.size) {
        map[keys[i] as String] = values[i]
      }
      return Q_2(map)
    }

    @JvmStatic
    fun n(activity: Activity, event: androidx.lifecycle.m_2) {
      if (activity is androidx.lifecycle.t_2) {
        val lifecycle = activity.lifecycle

        if (lifecycle is androidx.lifecycle.v_2) {
          lifecycle.e(event)
        }
      }
    }

    /**
     * Creates the mode 3 instance lazily under the class lock, so every caller gets the same
     * object.
     */
    @JvmStatic
    fun q(): p_2 = synchronized(p_2::class.java) {
      if (b == null) {
        b = p_2(3)
      }
      b!!
    }

    @JvmStatic
    fun t(activity: Activity) {
      if (Build.VERSION.SDK_INT >= 29) {
        activity.registerActivityLifecycleCallbacks(N_2())
      }

      @Suppress("DEPRECATION") val fragmentManager = activity.fragmentManager

      // The tag check keeps the reporting fragment from being added twice.
      // executePendingTransactions attaches it before t returns.
      if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
        fragmentManager.beginTransaction()
          .add(O_2(0), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag")
          .commit()
        fragmentManager.executePendingTransactions()
      }
    }

    // Prefixes the tag with "WM-", keeping at most 20 characters of it.
    @JvmStatic
    fun z(tag: String): String {
      // A capacity of 23 covers the 3 prefix characters plus 20 tag characters, so
      // "ABCDEFGHIJKLMNOPQRSTUV" (22 characters) becomes "WM-ABCDEFGHIJKLMNOPQRST".
      val length = tag.length
      return StringBuilder(23).append("WM-").append(if (length >= 20) tag.substring(0, 20) else tag).toString()
    }
  }
}
