/*
 * Adds no fields to PlaceholderVO and serves as a result type that carries no data.
 */
package com.elnerel.spm.model;

import com.elnerel.spm.vo.PlaceholderVO;

public final class EmptyInfo extends PlaceholderVO {
}
