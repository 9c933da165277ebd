-- Tables read and written by UpDateBlogStats
create table if not exists feeds (
  feedid int auto_increment primary key,
  feedname varchar(255) not null,
  owner varchar(255),
  last_access datetime,
  last_updated datetime,
  expiry_time int,
  regularality int,
  no_items int,
  no_scanned int,
  accessname varchar(255),
  password varchar(255),
  priority int,
  nextBuild datetime,
  popularity int not null default 0,
  category varchar(255),
  filterType varchar(255)
);

create table if not exists categories (
  cname varchar(255) not null unique,
  npages int not null default 0
);
