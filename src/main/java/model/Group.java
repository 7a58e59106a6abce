package model;

import java.io.Serializable;

/** A group of a paged selection list: a row that turns the pager to its page when clicked. */
public class Group implements Serializable {
}
